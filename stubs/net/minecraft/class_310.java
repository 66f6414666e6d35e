// Stand-in for the game's MinecraftClient (not shipped; see README). What a player would see
// (messages, commands sent, disconnects, screens) is added to `shown` as lines.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;

public final class class_310 {
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_329 field_1705 = new class_329();
    public final class_327 textRenderer = new class_327();
    public final List<String> shown = new ArrayList<>();
    public class_437 currentScreen;
    public int windowWidth = 854;
    public int windowHeight = 480;
    private class_634 networkHandler;

    public class_634 method_1562() {
        return networkHandler;
    }

    public void method_1507(class_437 screen) {
        if (currentScreen != null) {
            currentScreen.method_25432();
        }
        currentScreen = screen;
        // Null only closes; with no world the game opens the title screen.
        if (screen == null) {
            show("[screen] closed");
        } else {
            // Passes the raw window size; the game passes it GUI-scaled.
            screen.init(this, windowWidth, windowHeight);
            show("[screen] " + screen.field_22785.getString());
        }
    }

    /** Enters a server: a player with an empty inventory, a world and a connection; then JOIN runs. */
    public void join() {
        field_1724 = new class_746(this);
        field_1687 = new class_638();
        networkHandler = new class_634(this);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(networkHandler, new PacketSender() {
        }, this);
    }

    /** One client tick: a closed connection leaves the world, the HUD counts down, then END_CLIENT_TICK. */
    public void tick() {
        if (networkHandler != null && !networkHandler.method_48296().isOpen()) {
            field_1724 = null;
            field_1687 = null;
            networkHandler = null;
        }
        field_1705.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void show(String line) {
        shown.add(line);
    }
}
