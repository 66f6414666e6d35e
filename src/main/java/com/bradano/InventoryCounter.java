/*
 * Totals the stack counts of the chosen items, keyed by item. It covers every slot of
 * client.field_1724's inventory and recurses through the nested stacks held in the
 * class_9334.field_49622 and field_49650 components. capture walks the whole inventory starting at
 * depth 0. scanContainerContents walks only what one given stack holds, starting at depth 1, and
 * does not count that stack itself. Both return a fresh map; an item missing from it was found
 * zero times.
 */
package com.bradano;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_9276;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
final class InventoryCounter {
    /**
     * A stack at this depth is still counted, but its own contents are not opened, so at most five
     * levels below an inventory slot are counted.
     */
    private static final int MAX_NESTING_DEPTH = 5;

    private InventoryCounter() {
    }

    static Map<class_1792, Integer> capture(class_310 client, Set<class_1792> valuableItems) {
        Map<class_1792, Integer> counts = new HashMap<>();
        // With no client.field_1724 the result is an empty map, which looks the same as an
        // inventory holding none of the items.
        if (client.field_1724 == null) {
            return counts;
        }
        for (int slot = 0; slot < client.field_1724.method_31548().method_5439(); slot++) {
            collect(client.field_1724.method_31548().method_5438(slot), valuableItems, counts, 0);
        }
        return counts;
    }

    static Map<class_1792, Integer> scanContainerContents(class_1799 containerStack, Set<class_1792> valuableItems) {
        Map<class_1792, Integer> counts = new HashMap<>();
        class_9288 container = containerStack.method_58694(class_9334.field_49622);
        if (container != null) {
            for (class_1799 nested : container.method_59714()) {
                // Starting at 1 keeps the depth limit consistent with capture, where a slot's
                // stack is depth 0 and its contents are depth 1.
                collect(nested, valuableItems, counts, 1);
            }
        }
        class_9276 bundle = containerStack.method_58694(class_9334.field_49650);
        if (bundle != null) {
            for (class_1799 nested : bundle.method_57421()) {
                collect(nested, valuableItems, counts, 1);
            }
        }
        return counts;
    }

    private static void collect(class_1799 stack, Set<class_1792> valuableItems, Map<class_1792, Integer> counts, int depth) {
        if (stack.method_7960()) {
            return;
        }
        class_1792 item = stack.method_7909();
        if (valuableItems.contains(item)) {
            // merge adds to any earlier total, so 16 in one slot plus 5 nested elsewhere gives 21.
            counts.merge(item, stack.method_7947(), Integer::sum);
        }
        if (depth >= MAX_NESTING_DEPTH) {
            return;
        }

        // The two components are checked separately, so a stack carrying both has both sets of
        // contents counted.
        class_9288 container = stack.method_58694(class_9334.field_49622);
        if (container != null) {
            for (class_1799 nested : container.method_59714()) {
                collect(nested, valuableItems, counts, depth + 1);
            }
        }
        class_9276 bundle = stack.method_58694(class_9334.field_49650);
        if (bundle != null) {
            for (class_1799 nested : bundle.method_57421()) {
                collect(nested, valuableItems, counts, depth + 1);
            }
        }
    }
}
