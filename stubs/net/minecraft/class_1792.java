// Stand-in for the game's Item (not shipped; see README).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1792 {
    private final String name;
    private final int maxCount;
    /** The components that every new stack of this item starts with. */
    final Map<class_9331<?>, Object> components = new HashMap<>();

    class_1792(String name, int maxCount) {
        this.name = name;
        this.maxCount = maxCount;
    }

    public int method_7882() {
        return maxCount;
    }

    public class_2561 method_63680() {
        return class_2561.method_43470(name);
    }
}
