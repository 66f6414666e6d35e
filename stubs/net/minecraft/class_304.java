// Stand-in for the game's KeyBinding (not shipped; see README).
package net.minecraft;

public class class_304 {
    private final int keyCode;
    private int timesPressed;

    /**
     * Keeps only the key code; the game keeps all four.
     */
    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
        this.keyCode = keyCode;
    }

    /** True once for each press not yet consumed. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void press() {
        timesPressed++;
    }

    public enum class_11900 {
        field_62556
    }
}
