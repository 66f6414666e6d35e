// Stand-in for the game's clickable widget (not shipped; see README): the common part of text
// fields and buttons.
package net.minecraft;

public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;

    protected class_339(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int method_46427() {
        return y;
    }

    /** A left click inside the widget is taken by it. */
    boolean mouseClicked(class_11909 click) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        // No active or visible check here, unlike the game's widget.
        if (click.method_74245() != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) {
            return false;
        }
        onClick();
        return true;
    }

    protected void onClick() {
    }

    abstract void render(class_332 context);
}
