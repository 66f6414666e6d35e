/*
 * Drives the armed controller through client ticks and checks the statuses, chat lines and server
 * commands collected in its shown list. Pickups count from a baseline taken on arming. An escape
 * waits out a PvP cooldown and then the extra delay. It then sends the command or disconnects, and
 * reports the container that held a selected item.
 */
package com.bradano;

import static com.bradano.Game.stack;
import static com.bradano.Game.status;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2561;

/** Counting pickups, the escape, the container report and the controller's rules. */
class BradaNoControllerTest {
    @Test
    void countsOnlyGainsSinceArmingInStacksAndInsideNewContainers() {
        Game game = new Game("minecraft:diamond");
        game.config.pickupTarget = 10;
        game.give(stack("diamond", 5));
        game.press();
        // Two stacks given before one tick count as 2 pickups, not 70; the 5 diamonds held before
        // arming count for none.
        game.give(stack("diamond", 64));
        game.give(stack("diamond", 6));
        game.client.tick();
        // A shulker box or bundle holding diamonds adds one pickup each; the emeralds are not
        // selected.
        game.give(stack("shulker_box", 1, stack("diamond", 5)));
        game.client.tick();
        game.give(stack("bundle", 1, stack("diamond", 3)));
        game.give(stack("emerald", 9));
        game.client.tick();
        assertEquals(List.of(status("bradano.status.armed"), status("bradano.status.pickups", 2, 10),
                status("bradano.status.pickups", 3, 10), status("bradano.status.pickups", 4, 10)), game.client.shown);
    }

    @Test
    void waitsOutTheCooldownAndTheExtraDelayThenSendsTheCommandOnce() throws Exception {
        Game game = new Game("minecraft:diamond");
        // The command is expected to reach the server as /hub despite the space and the doubled
        // slash.
        game.config.command = " //hub";
        game.config.extraDelayMs = 100;
        game.press();
        UUID bar = game.bossBar("PvP cooldown 12");
        game.give(stack("diamond", 1));
        game.client.tick();
        assertEquals(status("bradano.status.waiting"), game.client.shown.get(game.client.shown.size() - 1));

        game.client.field_1705.method_1740().bradano$getBossBars().remove(bar);
        game.client.tick();
        // With the bar gone, the 100 ms extra delay starts and nothing is sent yet.
        assertEquals(status("bradano.status.extra_delay", 100), game.client.shown.get(game.client.shown.size() - 1));
        assertEquals(0, game.count("[to server] /hub"));
        // Sleeping 120 ms outlasts the delay; the second tick shows the command is not sent again.
        Thread.sleep(120);
        game.client.tick();
        game.client.tick();
        assertEquals(1, game.count("[to server] /hub"));
        assertEquals(1, game.count(status("bradano.status.command", "/hub")));
        assertFalse(BradaNoClient.controller().isArmed());
    }

    @Test
    void disconnectsAndReportsTheContainerInChatOnTheNextJoin() {
        Game game = new Game("minecraft:emerald");
        game.config.action = BradaNoConfig.EscapeAction.DISCONNECT;
        game.press();
        game.give(stack("bundle", 1, stack("emerald", 3)));
        game.client.tick();
        // The connection closes with the mod's name as reason, and the client leaves the world
        // only on the following tick.
        assertTrue(game.client.shown.containsAll(List.of("[disconnected] BradaNo", status("bradano.status.disconnect"))));
        game.client.tick();
        assertNull(game.client.field_1724);
        assertFalse(BradaNoClient.controller().isArmed());

        game.client.join();
        assertTrue(game.client.shown.get(game.client.shown.size() - 1).matches("\\[chat] .*Emerald x3"));
    }

    @Test
    void reportsTheContainerAsAStatusAfterTheCommand() {
        Game game = new Game("minecraft:diamond");
        game.press();
        game.give(stack("shulker_box", 1, stack("diamond", 2)));
        game.client.tick();
        List<String> shown = game.client.shown;
        // The command comes two lines before the container report, which is shown this time as an
        // action-bar status.
        assertEquals("[to server] /hub", shown.get(shown.size() - 3));
        assertTrue(shown.get(shown.size() - 1).matches("\\[action bar] .*Diamond x2"));
    }

    @Test
    void lossesLowerTheBaseline() {
        Game game = new Game("minecraft:diamond");
        game.config.pickupTarget = 3;
        game.give(stack("diamond", 10));
        game.press();
        // Clearing the inventory lowers the baseline to zero, so the 10 diamonds given back count
        // as one pickup of 3.
        game.client.field_1724.method_31548().method_5448();
        game.client.tick();
        game.give(stack("diamond", 10));
        game.client.tick();
        assertEquals(1, game.count(status("bradano.status.pickups", 1, 3)));
    }

    @Test
    void disarmsSilentlyWhenTheSelectionEmptiesOrThePlayerLeaves() {
        Game game = new Game("minecraft:diamond");
        game.press();
        game.config.valuableItemIds.clear();
        game.client.tick();
        assertFalse(BradaNoClient.controller().isArmed());

        game.config.valuableItemIds.add("minecraft:diamond");
        game.press();
        // Closing the connection, as a kick does, also disarms on the next tick; neither case
        // shows the disarmed status.
        game.client.method_1562().method_48296().method_10747(class_2561.method_43470("kicked"));
        game.client.tick();
        assertFalse(BradaNoClient.controller().isArmed());
        assertEquals(0, game.count(status("bradano.status.disarmed")));
    }

    @Test
    void theExtraDelayStartsAgainWhenTheCooldownComesBack() {
        Game game = new Game("minecraft:diamond");
        game.config.extraDelayMs = 10_000;
        game.press();
        game.give(stack("diamond", 1));
        game.client.tick();
        // A cooldown bar during the extra delay brings back waiting; once it goes, the full 10000
        // ms delay is shown again.
        UUID bar = game.bossBar("Combat tagged 9");
        game.client.tick();
        game.client.field_1705.method_1740().bradano$getBossBars().remove(bar);
        game.client.tick();
        assertEquals(List.of(status("bradano.status.armed"), status("bradano.status.pickups", 1, 1),
                status("bradano.status.extra_delay", 10_000), status("bradano.status.waiting"),
                status("bradano.status.extra_delay", 10_000)), game.client.shown);
    }
}
