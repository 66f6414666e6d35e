package com.bradano;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_345;
import net.minecraft.class_7923;

/**
 * The stand-in game with the mod loaded once through its fabric.mod.json, as the host does, from a
 * game directory without a config; each instance is a client that has joined a server.
 */
final class Game {
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("bradano.json");

    static {
        try {
            // Deleting first makes loading the mod write a fresh default config.
            Files.deleteIfExists(CONFIG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Runs once per JVM, so every test shares one loaded mod and one config object.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    final class_310 client = new class_310();
    /**
     * The mod's single config, reset by every Game, so no test may rely on values an earlier one
     * left.
     */
    final BradaNoConfig config = BradaNoClient.config();

    /** Only these items chosen, one pickup as the target, no extra delay, the command /hub. */
    Game(String... chosen) {
        config.valuableItemIds = new LinkedHashSet<>(List.of(chosen));
        config.pickupTarget = 1;
        config.extraDelayMs = 0;
        config.action = BradaNoConfig.EscapeAction.COMMAND;
        config.command = "/hub";
        // Out of any world, the controller drops what an earlier game left.
        client.tick();
        client.join();
        // Statuses from joining are dropped, so tests see only their own.
        client.shown.clear();
    }

    /** Presses the toggle key (G) and ticks. */
    void press() {
        KeyBindingHelper.press(71);
        client.tick();
    }

    void give(class_1799 stack) {
        client.field_1724.method_31548().add(stack);
    }

    UUID bossBar(String name) {
        UUID id = UUID.randomUUID();
        client.field_1705.method_1740().bradano$getBossBars().put(id, new class_345(class_2561.method_43470(name)));
        return id;
    }

    long count(String line) {
        return client.shown.stream().filter(line::equals).count();
    }

    static class_1799 stack(String id, int count, class_1799... inside) {
        class_1799 stack = new class_1799(class_7923.field_41178.method_63535(class_2960.method_12829(id)), count);
        // For an item that is no container, fill returns false and the stacks inside are not kept.
        stack.fill(List.of(inside));
        return stack;
    }

    static String status(String key, Object... args) {
        // Matches how the mod shows a status on the action bar, with the key's arguments.
        return "[action bar] " + class_2561.method_43469(key, args).getString();
    }

    static JsonObject savedConfig() throws IOException {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }
}
