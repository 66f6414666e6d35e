// Stand-in for the game's ClientPlayNetworkHandler (not shipped; see README).
package net.minecraft;

public final class class_634 {
    private final class_310 client;
    private final class_2535 connection;

    class_634(class_310 client) {
        this.client = client;
        this.connection = new class_2535(client);
    }

    public class_2535 method_48296() {
        return connection;
    }

    /** Sends a command, given without its leading slash, to the server. */
    public void method_45730(String command) {
        client.show("[to server] /" + command);
    }
}
