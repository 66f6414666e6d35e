// Stand-in for the game's ClientConnection (not shipped; see README). The client leaves the world
// on its next tick once the connection is closed.
package net.minecraft;

public final class class_2535 {
    private final class_310 client;
    private boolean open = true;

    class_2535(class_310 client) {
        this.client = client;
    }

    public void method_10747(class_2561 reason) {
        open = false;
        client.show("[disconnected] " + reason.getString());
    }

    public boolean isOpen() {
        return open;
    }
}
