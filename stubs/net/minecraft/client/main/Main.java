// Stand-in for the game's start (not shipped; see README). It does the host's part for the mods
// on the classpath, as Fabric does, then reads a player's commands from standard input, one a
// line, and prints what the player would see.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_345;
import net.minecraft.class_7923;
import net.minecraft.class_8646;
import net.minecraft.class_9011;

public final class Main {
    private static final int KEY_G = 71;
    private static final UUID BOSS_BAR = new UUID(0, 1);

    private final class_310 client = new class_310();
    private final List<ModMenuApi> menus;
    private class_2561 serverActionBar;

    private Main(List<ModMenuApi> menus) {
        this.menus = menus;
    }

    public static void main(String[] args) throws Exception {
        FabricLoader loader = FabricLoader.getInstance();
        // Only the client entrypoints run; Fabric on a client also runs every main entrypoint,
        // before these.
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        Main game = new Main(loader.getEntrypoints("modmenu", ModMenuApi.class));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            String[] words = line.trim().split("\\s+", 2);
            try {
                game.run(words[0], words.length > 1 ? words[1] : "");
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                System.out.println("a number is missing or wrong in: " + line);
            }
            game.client.shown.forEach(System.out::println);
            game.client.shown.clear();
        }
    }

    private void run(String command, String rest) throws InterruptedException {
        String[] words = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        switch (command) {
            case "" -> {
            }
            case "join" -> client.join();
            case "give" -> inWorld(() -> give(words));
            case "clear" -> inWorld(() -> client.field_1724.method_31548().method_5448());
            case "key" -> KeyBindingHelper.press(KEY_G);
            case "tick" -> tick(words.length > 0 ? Integer.parseInt(words[0]) : 1);
            case "bossbar" -> {
                if (rest.isEmpty()) {
                    client.field_1705.method_1740().bradano$getBossBars().remove(BOSS_BAR);
                } else {
                    client.field_1705.method_1740().bradano$getBossBars().put(BOSS_BAR, new class_345(class_2561.method_43470(rest)));
                }
            }
            case "actionbar" -> serverActionBar = rest.isEmpty() ? null : class_2561.method_43470(rest);
            case "sidebar" -> inWorld(() -> sidebar(rest));
            case "menu" -> menu(words);
            case "click", "scroll", "type", "render", "esc" -> onScreen(command, rest, words);
            default -> System.out.println("unknown command: " + command);
        }
    }

    private void inWorld(Runnable action) {
        if (client.field_1724 == null) {
            System.out.println("not in a world: join first");
        } else {
            action.run();
        }
    }

    /** The first id and count make the stack; the pairs after them go inside it. */
    private void give(String[] words) {
        if (words.length == 0) {
            System.out.println("give what?");
            return;
        }
        List<class_1799> inside = new ArrayList<>();
        for (int i = 2; i < words.length; i += 2) {
            class_1799 stack = stack(words[i], i + 1 < words.length ? words[i + 1] : "1");
            if (stack == null) {
                return;
            }
            inside.add(stack);
        }
        class_1799 stack = stack(words[0], words.length > 1 ? words[1] : "1");
        if (stack == null) {
            return;
        }
        if (!inside.isEmpty() && !stack.fill(inside)) {
            System.out.println(words[0] + " cannot hold items");
            return;
        }
        if (!client.field_1724.method_31548().add(stack)) {
            System.out.println("the inventory is full");
        }
    }

    private class_1799 stack(String id, String count) {
        class_2960 identifier = class_2960.method_12829(id);
        if (identifier == null || !class_7923.field_41178.method_10250(identifier)) {
            System.out.println("unknown item: " + id);
            return null;
        }
        return new class_1799(class_7923.field_41178.method_63535(identifier), Integer.parseInt(count));
    }

    /** Client ticks 50 ms apart; the server sends its action-bar message again before each. */
    private void tick(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            if (serverActionBar != null && client.field_1724 != null) {
                // The game shows an action-bar message only when the server sends one; here it is
                // set again before each tick for as long as the actionbar command's text is kept.
                client.field_1705.setOverlayMessage(serverActionBar);
            }
            client.tick();
            Thread.sleep(50);
        }
    }

    /** A title and rows split by '|', the first row highest; no text clears the sidebar. */
    private void sidebar(String rest) {
        if (rest.isEmpty()) {
            client.field_1687.method_8428().display(class_8646.field_45157, null, List.of());
            return;
        }
        List<String> parts = Arrays.stream(rest.split("\\|")).map(String::trim).toList();
        List<class_9011> rows = new ArrayList<>();
        for (int i = 1; i < parts.size(); i++) {
            rows.add(new class_9011(parts.get(i), parts.size() - i, null));
        }
        client.field_1687.method_8428().display(class_8646.field_45157, new class_266(class_2561.method_43470(parts.get(0))), rows);
    }

    /** Opens the first mod's config screen as Mod Menu does, with no parent. */
    private void menu(String[] words) {
        if (menus.isEmpty()) {
            System.out.println("no mod has a config screen");
            return;
        }
        // Both numbers are needed; with fewer the window stays at 854 by 480, the game's default
        // size.
        client.windowWidth = words.length > 1 ? Integer.parseInt(words[0]) : 854;
        client.windowHeight = words.length > 1 ? Integer.parseInt(words[1]) : 480;
        client.method_1507(menus.get(0).getModConfigScreenFactory().create(null));
    }

    private void onScreen(String command, String rest, String[] words) {
        var screen = client.currentScreen;
        if (screen == null) {
            System.out.println("no screen is open");
            return;
        }
        switch (command) {
            case "click" -> screen.method_25402(new class_11909(Double.parseDouble(words[0]), Double.parseDouble(words[1]), 0), false);
            case "scroll" -> screen.method_25401(Double.parseDouble(words[0]), Double.parseDouble(words[1]), 0, Double.parseDouble(words[2]));
            case "type" -> {
                if (screen.getFocused() instanceof class_342 field) {
                    field.typeOverAll(rest);
                } else {
                    System.out.println("no text field has the focus");
                }
            }
            case "render" -> screen.method_25394(new class_332(System.out::println), -1, -1, 0);
            default -> screen.method_25419();
        }
    }
}
