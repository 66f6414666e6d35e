// Stand-in for the game's ClientBossBar (not shipped; see README).
package net.minecraft;

public final class class_345 {
    private final class_2561 name;

    public class_345(class_2561 name) {
        this.name = name;
    }

    public class_2561 method_5414() {
        return name;
    }
}
