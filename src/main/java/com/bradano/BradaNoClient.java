/*
 * Wires the mod into the Fabric client: on start it loads the config, builds one controller,
 * registers a toggle key, and hooks an end-of-tick handler and a server-join handler. Each tick
 * first feeds pending toggle-key presses to toggleArmed, then runs the controller's own tick, so a
 * press takes effect in that same tick. The static accessors hand out the shared config and
 * controller, and build them if they are asked for before initialization.
 */
package com.bradano;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public final class BradaNoClient implements ClientModInitializer {
    public static final String MOD_ID = "bradano";

    private static BradaNoConfig config;
    private static BradaNoController controller;
    private static class_304 toggleKey;

    @Override
    public void onInitializeClient() {
        config = BradaNoConfig.load();
        controller = new BradaNoController(config);

        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.bradano.toggle",
                class_3675.class_307.field_1668,
                71,
                class_304.class_11900.field_62556
        ));

        ClientTickEvents.END_CLIENT_TICK.register(BradaNoClient::tick);
        // On joining a server, a message the controller queued earlier is passed to method_7353
        // with false. It appears at most once, because consumeQueuedMessage takes it from the
        // queue.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            if (BradaNoController.hasQueuedMessage()) {
                client.field_1724.method_7353(class_2561.method_43470(BradaNoController.consumeQueuedMessage()), false);
            }
        });
    }

    public static BradaNoConfig config() {
        if (config == null) {
            config = BradaNoConfig.load();
        }
        return config;
    }

    public static BradaNoController controller() {
        if (controller == null) {
            controller = new BradaNoController(config());
        }
        return controller;
    }

    private static void tick(class_310 client) {
        // The loop calls toggleArmed once each time method_1436 returns true, so an even number of
        // such results in one tick leaves the armed state where it started.
        while (toggleKey.method_1436()) {
            controller().toggleArmed(client);
        }
        controller().tick(client);
    }

    /**
     * Does nothing while client.field_1724 is null. Otherwise it passes the message with true,
     * whereas the join handler passes false.
     */
    public static void showStatus(class_310 client, class_2561 message) {
        if (client.field_1724 != null) {
            client.field_1724.method_7353(message, true);
        }
    }
}
