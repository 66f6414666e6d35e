// Stand-in for the game's Items (not shipped; see README): air and a handful of vanilla items.
package net.minecraft;

import java.util.List;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", "Air", 64);

    static {
        register("diamond", "Diamond", 64);
        register("emerald", "Emerald", 64);
        register("gold_ingot", "Gold Ingot", 64);
        register("netherite_ingot", "Netherite Ingot", 64);
        register("ender_pearl", "Ender Pearl", 16);
        register("cobblestone", "Cobblestone", 64);
        register("shulker_box", "Shulker Box", 1).components.put(class_9334.field_49622, new class_9288(List.of()));
        register("bundle", "Bundle", 1).components.put(class_9334.field_49650, new class_9276(List.of()));
    }

    private class_1802() {
    }

    /** Loads this class, and so fills the item registry. */
    static void bootstrap() {
    }

    private static class_1792 register(String path, String name, int maxCount) {
        return class_7923.field_41178.register(class_2960.method_12829(path), new class_1792(name, maxCount));
    }
}
