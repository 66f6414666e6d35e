// Stand-in for the game's PlayerInventory (not shipped; see README).
package net.minecraft;

import java.util.Arrays;

public final class class_1661 {
    private final class_1799[] slots = new class_1799[36];

    class_1661() {
        method_5448();
    }

    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    public void setStack(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    /** Puts the stack in the first free slot; false when none is free. */
    public boolean add(class_1799 stack) {
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot].method_7960()) {
                slots[slot] = stack;
                return true;
            }
        }
        return false;
    }

    public void method_5448() {
        Arrays.fill(slots, class_1799.EMPTY);
    }
}
