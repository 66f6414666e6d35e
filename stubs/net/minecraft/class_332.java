// Stand-in for the game's DrawContext (not shipped; see README): instead of drawing, it describes
// each text and item as a line; fills draw nothing.
package net.minecraft;

import java.util.function.Consumer;

public final class class_332 {
    private final Consumer<String> out;

    public class_332(Consumer<String> out) {
        this.out = out;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        out.accept("text \"" + text.getString() + "\" centered at " + centerX + "," + y);
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        method_25303(textRenderer, text.getString(), x, y, color);
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        out.accept("text \"" + text + "\" at " + x + "," + y);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        out.accept("item " + class_7923.field_41178.method_10221(stack.method_7909()) + " at " + x + "," + y);
    }
}
