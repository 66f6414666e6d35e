/*
 * Tests the config file, the toggle key and the helper. Game's static initializer deletes the
 * config file and loads the mod only once, so only the first test to run can read the defaults
 * that loading wrote. @Order(1) puts that test ahead of the unannotated ones. The others write the
 * file themselves or change the shared config, which each Game constructor resets.
 */
package com.bradano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Loading the mod, arming, the config file and the helper. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BradaNoClientTest {
    @Test
    @Order(1)
    void loadingWritesDefaultsReadsAnEditedFileAndRegistersTheKey() throws Exception {
        JsonObject written = Game.savedConfig();
        assertEquals(0, written.getAsJsonArray("valuableItemIds").size());
        assertEquals(1, written.get("pickupTarget").getAsInt());
        assertEquals(250, written.get("extraDelayMs").getAsInt());
        assertEquals("COMMAND", written.get("action").getAsString());
        assertEquals("/hub", written.get("command").getAsString());

        // A bare id such as emerald is expected back with the minecraft: namespace.
        Files.writeString(Game.CONFIG, "{\"valuableItemIds\": [\"emerald\"], \"pickupTarget\": 7, \"action\": \"DISCONNECT\"}");
        BradaNoConfig edited = BradaNoConfig.load();
        assertEquals(List.of("minecraft:emerald"), edited.selectedIds());
        assertEquals(7, edited.pickupTarget);
        assertEquals(BradaNoConfig.EscapeAction.DISCONNECT, edited.action);
        // A string where a number belongs falls back to the default 1, and the file is expected to
        // hold 1 afterwards too.
        Files.writeString(Game.CONFIG, "{\"pickupTarget\": \"five\"}");
        assertEquals(1, BradaNoConfig.load().pickupTarget);
        assertEquals(1, Game.savedConfig().get("pickupTarget").getAsInt());

        new Game("minecraft:diamond").press();
        assertTrue(BradaNoClient.controller().isArmed());
    }

    @Test
    void theKeyRefusesWithoutItemsArmsAndDisarms() {
        // An id with no item behind it leaves nothing to watch, so the key refuses to arm; shown
        // holds only this test's messages because Game's constructor clears it.
        Game game = new Game("minecraft:no_such_item");
        game.press();
        assertFalse(BradaNoClient.controller().isArmed());
        assertEquals(List.of(Game.status("bradano.status.no_items")), game.client.shown);

        game = new Game("minecraft:diamond");
        game.press();
        assertTrue(BradaNoClient.controller().isArmed());
        game.press();
        assertFalse(BradaNoClient.controller().isArmed());
        assertEquals(List.of(Game.status("bradano.status.armed"), Game.status("bradano.status.disarmed")), game.client.shown);
    }

    @Test
    void sanitizeDropsBadIdsAndFixesOutOfRangeValues() throws Exception {
        // Both spellings of diamond become one entry, while air, the unknown id and the malformed
        // one are dropped, keeping file order.
        Files.writeString(Game.CONFIG, "{\"valuableItemIds\": [\"diamond\", \"minecraft:diamond\", \"minecraft:air\", \"minecraft:nope\","
                + " \"Not Valid!\", \"ender_pearl\"], \"pickupTarget\": 0, \"extraDelayMs\": 20000, \"action\": \"FLY\", \"command\": \"  \"}");
        BradaNoConfig config = BradaNoConfig.load();
        assertEquals(List.of("minecraft:diamond", "minecraft:ender_pearl"), config.selectedIds());
        // 0 is raised to 1 and 20000 ms is cut to 10000; the unknown action and the blank command
        // fall back to COMMAND and /hub.
        assertEquals(1, config.pickupTarget);
        assertEquals(10_000, config.extraDelayMs);
        assertEquals(BradaNoConfig.EscapeAction.COMMAND, config.action);
        assertEquals("/hub", config.command);
        // Save bounds the target too: 250 is written as 99.
        config.pickupTarget = 250;
        config.save();
        assertEquals(99, Game.savedConfig().get("pickupTarget").getAsInt());
    }

    @Test
    void helperPrintsTheKeyBindingConstructor() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Helper.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("net.minecraft.class_304(String, class_307, int, class_11900, )"));
    }
}
