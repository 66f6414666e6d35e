// Stand-in for the game's ItemStack (not shipped; see README).
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private final int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this(item, count, item.components);
    }

    private class_1799(class_1792 item, int count, Map<class_9331<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = new HashMap<>(components);
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public boolean method_57826(class_9331<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        return (T) components.get(type);
    }

    /** Puts the stacks inside, as a shulker box's container or a bundle's contents; false when it holds neither. */
    public boolean fill(List<class_1799> inside) {
        if (method_57826(class_9334.field_49622)) {
            components.put(class_9334.field_49622, new class_9288(inside));
        } else if (method_57826(class_9334.field_49650)) {
            components.put(class_9334.field_49650, new class_9276(inside));
        } else {
            return false;
        }
        return true;
    }

    /**
     * Copies even an empty stack in this stub, unlike Minecraft's ItemStack.copy, which returns
     * EMPTY for one.
     */
    public class_1799 method_7972() {
        return new class_1799(item, count, components);
    }

    /**
     * Compares components even for two empty stacks, unlike the game, which counts any two empty
     * stacks as equal.
     */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && a.components.equals(b.components);
    }

    /** Both lists hold the same stacks in the same order, counts included. */
    static boolean sameStacks(List<class_1799> a, List<class_1799> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).method_7947() != b.get(i).method_7947() || !method_31577(a.get(i), b.get(i))) {
                return false;
            }
        }
        return true;
    }
}
