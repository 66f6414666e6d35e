// Stand-in for the game's ClientPlayerEntity (not shipped; see README).
package net.minecraft;

public final class class_746 {
    private final class_310 client;
    private final class_1661 inventory = new class_1661();

    class_746(class_310 client) {
        this.client = client;
    }

    /** With overlay the message goes to the action bar, otherwise to chat. */
    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) {
            client.field_1705.setOverlayMessage(message);
        }
        client.show((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }

    public class_1661 method_31548() {
        return inventory;
    }
}
