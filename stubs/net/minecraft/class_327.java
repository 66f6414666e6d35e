// Stand-in for the game's TextRenderer (not shipped; see README): every character is 6 px wide.
package net.minecraft;

public final class class_327 {
    private static final int CHAR_WIDTH = 6;

    public String method_27523(String text, int width) {
        int fits = Math.max(0, width / CHAR_WIDTH);
        return text.length() <= fits ? text : text.substring(0, fits);
    }
}
