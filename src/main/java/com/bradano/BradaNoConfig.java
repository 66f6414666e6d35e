/*
 * Stores the mod's settings as pretty-printed JSON, in a file named after the mod ID in the Fabric
 * config directory. load reads the file through Gson, and sanitize then normalizes the result;
 * save also sanitizes before writing, so whatever save writes has passed sanitize. Item IDs are
 * kept as strings in insertion order. resolveValuableItems turns them into registry items on
 * demand, and the selection helpers edit the same set.
 */
package com.bradano;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public final class BradaNoConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final int MAX_PICKUP_TARGET = 99;

    /**
     * Gson reads and writes these public fields directly. The initial values act as defaults for
     * any field the file leaves out, because the class has a no-argument constructor.
     */
    public LinkedHashSet<String> valuableItemIds = new LinkedHashSet<>();
    public int pickupTarget = 1;
    public int extraDelayMs = 250;
    public EscapeAction action = EscapeAction.COMMAND;
    public String command = "/hub";

    /**
     * If the file is missing, empty or not valid config JSON, or reading it throws IOException,
     * defaults are used and written back over the file.
     */
    public static BradaNoConfig load() {
        Path path = configPath();
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                BradaNoConfig loaded = GSON.fromJson(reader, BradaNoConfig.class);
                if (loaded != null) {
                    // Gson keeps out-of-range numbers and explicit nulls as it reads them, so they
                    // must be cleaned here. For example, pickupTarget 500 becomes 99, and
                    // extraDelayMs -5 becomes 0.
                    loaded.sanitize();
                    return loaded;
                }
            } catch (IOException | JsonParseException ignored) {
            }
        }
        BradaNoConfig config = new BradaNoConfig();
        config.save();
        return config;
    }

    public void save() {
        // Sanitizing first means unresolvable IDs added through setSelected are dropped before
        // they reach disk. IOException is swallowed, so the caller gets no sign that a save
        // failed.
        sanitize();
        Path path = configPath();
        try {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException ignored) {
        }
    }

    public void sanitize() {
        if (valuableItemIds == null) {
            valuableItemIds = new LinkedHashSet<>();
        }
        // Each ID is parsed and looked up in class_7923.field_41178. It is kept only if the
        // registry contains it and the entry is not class_1802.field_8162. The stored form is the
        // parsed identifier's toString, so strings that parse to the same identifier end up as one
        // entry. The new set replaces the old one and keeps first-seen order.
        LinkedHashSet<String> validIds = new LinkedHashSet<>();
        for (String id : valuableItemIds) {
            class_2960 identifier = class_2960.method_12829(id);
            if (identifier != null && class_7923.field_41178.method_10250(identifier)) {
                class_1792 item = class_7923.field_41178.method_63535(identifier);
                if (item != class_1802.field_8162) {
                    validIds.add(identifier.toString());
                }
            }
        }
        valuableItemIds = validIds;
        // pickupTarget is clamped to 1..99, so 0 becomes 1 and 150 becomes 99. The next line
        // clamps extraDelayMs to 0..10000 in the same way.
        pickupTarget = Math.max(1, Math.min(MAX_PICKUP_TARGET, pickupTarget));
        extraDelayMs = Math.max(0, Math.min(10_000, extraDelayMs));
        if (action == null) {
            action = EscapeAction.COMMAND;
        }
        if (command == null || command.isBlank()) {
            command = "/hub";
        }
    }

    /**
     * Repeats the checks from sanitize on every call, so an ID added by setSelected that does not
     * resolve is skipped here too. Each call returns a new set in config order.
     */
    public Set<class_1792> resolveValuableItems() {
        LinkedHashSet<class_1792> items = new LinkedHashSet<>();
        for (String id : valuableItemIds) {
            class_2960 identifier = class_2960.method_12829(id);
            if (identifier != null && class_7923.field_41178.method_10250(identifier)) {
                class_1792 item = class_7923.field_41178.method_63535(identifier);
                if (item != class_1802.field_8162) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public List<String> selectedIds() {
        return new ArrayList<>(valuableItemIds);
    }

    /**
     * Compares against the item's registry identifier string, which is the same form sanitize
     * stores. A hand-edited ID in another spelling therefore matches only after it has gone
     * through sanitize.
     */
    public boolean isSelected(class_1792 item) {
        return valuableItemIds.contains(class_7923.field_41178.method_10221(item).toString());
    }

    /**
     * Changes only the in-memory set; nothing is written to disk until save is called.
     */
    public void setSelected(class_1792 item, boolean selected) {
        String id = class_7923.field_41178.method_10221(item).toString();
        if (selected) {
            valuableItemIds.add(id);
        } else {
            valuableItemIds.remove(id);
        }
    }

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(BradaNoClient.MOD_ID + ".json");
    }

    /**
     * sanitize falls back to COMMAND when this value is null.
     */
    @Environment(EnvType.CLIENT)
    public enum EscapeAction {
        COMMAND,
        DISCONNECT
    }
}
