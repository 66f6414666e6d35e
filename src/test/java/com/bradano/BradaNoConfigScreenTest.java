/*
 * Drives the config screen, opened through the first modmenu entrypoint as Mod Menu opens it, with
 * clicks at fixed coordinates of the 854×480 layout. Tests check what the screen draws or what
 * reached the config file.
 */
package com.bradano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11909;
import net.minecraft.class_332;
import net.minecraft.class_342;

/** The config screen at 854×480, opened as Mod Menu opens it. */
class BradaNoConfigScreenTest {
    private final Game game = new Game();

    private void open() {
        ModMenuApi menu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        game.client.method_1507(menu.getModConfigScreenFactory().create(null));
    }

    private void click(int x, int y) {
        game.client.currentScreen.method_25402(new class_11909(x, y, 0), false);
    }

    /**
     * Replaces all text of the focused widget, which must be a text field or the cast fails.
     */
    private void type(String text) {
        ((class_342) game.client.currentScreen.getFocused()).typeOverAll(text);
    }

    private List<String> itemRows() {
        List<String> drawn = new ArrayList<>();
        // Renders with the mouse at (-1, -1), off every widget; item rows are drawn lines starting
        // with "item " and then the id.
        game.client.currentScreen.method_25394(new class_332(drawn::add), -1, -1, 0);
        return drawn.stream().filter(line -> line.startsWith("item ")).map(line -> line.split(" ")[1]).toList();
    }

    @Test
    void searchFiltersByIdOrName() {
        open();
        type("minecraft:emer");
        assertEquals(List.of("minecraft:emerald"), itemRows());
        type("gold ingot");
        assertEquals(List.of("minecraft:gold_ingot"), itemRows());
    }

    @Test
    void rowsActionAndClearChangeTheSelectionAndSaveAtOnce() throws Exception {
        open();
        type("diamond");
        // (200, 120) falls on the only row left, and the selection is in the file at once.
        click(200, 120);
        assertEquals("minecraft:diamond", Game.savedConfig().getAsJsonArray("valuableItemIds").get(0).getAsString());
        click(700, 60);
        assertEquals("DISCONNECT", Game.savedConfig().get("action").getAsString());
        click(100, 460);
        assertEquals(0, Game.savedConfig().getAsJsonArray("valuableItemIds").size());

        // In a 300-high window, (200, 250) is expected to hit no row.
        game.client.windowHeight = 300;
        open();
        click(200, 250);
        assertEquals(List.of(), game.config.selectedIds());
    }

    @Test
    void doneSavesTheFieldsWithTheirFallbacks() throws Exception {
        game.config.pickupTarget = 5;
        game.config.command = "/spawn";
        open();
        // Blanks the target, delay and command fields; Done at (720, 460) then closes the screen
        // and saves.
        click(210, 60);
        type("");
        click(440, 60);
        type("");
        click(300, 90);
        type("");
        click(720, 460);
        assertNull(game.client.currentScreen);
        // A blank target keeps 5, a blank delay saves 0 and a blank command saves /hub.
        assertEquals(5, Game.savedConfig().get("pickupTarget").getAsInt());
        assertEquals(0, Game.savedConfig().get("extraDelayMs").getAsInt());
        assertEquals("/hub", Game.savedConfig().get("command").getAsString());

        open();
        click(210, 60);
        type("0");
        click(720, 460);
        assertEquals(1, Game.savedConfig().get("pickupTarget").getAsInt());
    }
}
