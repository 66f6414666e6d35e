// Stand-in for the game's TextFieldWidget (not shipped; see README).
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private Predicate<String> predicate = value -> true;
    private Consumer<String> changedListener = value -> {
    };
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        // The renderer and message go unused; the game's widget keeps the message for narration.
        super(x, y, width, height);
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            change(text.substring(0, maxLength));
        }
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public void method_1852(String value) {
        if (predicate.test(value)) {
            change(value.length() > maxLength ? value.substring(0, maxLength) : value);
        }
    }

    public void method_1890(Predicate<String> predicate) {
        this.predicate = predicate;
    }

    public String method_1882() {
        return text;
    }

    /**
     * Selects all and types the text key by key: the first accepted key replaces the selection, and
     * a key that would break the predicate or the maximum length is refused. No text erases all.
     */
    public void typeOverAll(String typed) {
        boolean selected = true;
        if (typed.isEmpty() && predicate.test("")) {
            change("");
        }
        for (char key : typed.toCharArray()) {
            String next = selected ? String.valueOf(key) : text + key;
            if (next.length() <= maxLength && predicate.test(next)) {
                change(next);
                selected = false;
            }
        }
    }

    private void change(String value) {
        text = value;
        changedListener.accept(value);
    }

    @Override
    void render(class_332 context) {
        // No cursor, selection or scrolling is drawn, and the placeholder shows even when focused,
        // unlike the game's, which hides it then.
        if (!text.isEmpty()) {
            context.method_25303(null, text, x + 4, y + 6, -1);
        } else if (placeholder != null) {
            context.method_27535(null, placeholder, x + 4, y + 6, 0xFF707070);
        }
    }
}
