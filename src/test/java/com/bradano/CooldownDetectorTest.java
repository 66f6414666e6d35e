/*
 * Checks what CooldownDetector.hasPvpCooldown takes for a PvP cooldown in boss bars, the
 * action-bar overlay and the sidebar.
 */
package com.bradano;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_8646;
import net.minecraft.class_9011;

class CooldownDetectorTest {
    @Test
    void needsAPvpMarkerACooldownMarkerAndADigitTogether() {
        Game game = new Game();
        // Each name lacks one of the three parts; its bar is removed so each check sees one bar.
        for (String partial : List.of("PvP cooldown", "cooldown 12", "PvP 12")) {
            UUID bar = game.bossBar(partial);
            assertFalse(CooldownDetector.hasPvpCooldown(game.client), partial);
            game.client.field_1705.method_1740().bradano$getBossBars().remove(bar);
        }
        game.bossBar("PvP cooldown 12");
        assertTrue(CooldownDetector.hasPvpCooldown(game.client));
    }

    @Test
    void ignoresTheModsOwnStatusAndAnOverlayWhoseTimeRanOut() {
        Game game = new Game();
        // The mod's own status, starting with BradaNo:, is ignored although it has all three
        // parts.
        game.client.field_1724.method_7353(class_2561.method_43470("BradaNo: PvP cooldown 5"), true);
        assertFalse(CooldownDetector.hasPvpCooldown(game.client));

        game.client.field_1705.setOverlayMessage(class_2561.method_43470("PvP: do not leave, 5 s"));
        assertTrue(CooldownDetector.hasPvpCooldown(game.client));
        // Sixty ticks use up the overlay's remaining time, after which the same message no longer
        // counts.
        for (int tick = 0; tick < 60; tick++) {
            game.client.tick();
        }
        assertFalse(CooldownDetector.hasPvpCooldown(game.client));
    }

    @Test
    void dropsHiddenSidebarScoresAndJoinsMarkersSplitAcrossRows() {
        Game game = new Game();
        var scoreboard = game.client.field_1687.method_8428();
        // A score name starting with # is expected to be skipped as hidden.
        scoreboard.display(class_8646.field_45157, new class_266(class_2561.method_43470("Server")),
                List.of(new class_9011("#PvP cooldown 7", 7, null)));
        assertFalse(CooldownDetector.hasPvpCooldown(game.client));

        // The PvP marker sits only in the title and the cooldown word only in the row, yet they
        // count together.
        scoreboard.display(class_8646.field_45157, new class_266(class_2561.method_43470("PvP")),
                List.of(new class_9011("Cooldown", 3, null)));
        assertTrue(CooldownDetector.hasPvpCooldown(game.client));
    }
}
