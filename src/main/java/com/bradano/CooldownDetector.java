/*
 * Reports whether any HUD text currently on screen matches the PvP and cooldown patterns. It
 * gathers strings from boss bars, from the overlay message while that message is still active, and
 * from the sidebar objective, then tests each string. hasPvpCooldown returns true at the first
 * match. Strings that begin with the mod ID, in any letter case, are filtered out both when
 * collected and when tested. The class keeps no state, so every call reads the HUD afresh.
 */
package com.bradano;

import com.bradano.mixin.BossBarHudAccessor;
import com.bradano.mixin.InGameHudAccessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_345;
import net.minecraft.class_8646;
import net.minecraft.class_9011;

@Environment(EnvType.CLIENT)
final class CooldownDetector {
    /**
     * The marker patterns match anywhere in the string. The (?iu) flags make case-insensitive
     * matching work for non-ASCII letters, and the \s* between letters lets spaced spellings such
     * as "p v p" match.
     */
    private static final Pattern PVP_MARKER = Pattern.compile("(?iu)(p\\s*v\\s*p|\\u043f\\s*\\u0432\\s*\\u043f|\\u0440\\u0435\\u0436\\u0438\\u043c\\s*p\\s*v\\s*p|\\u0440\\u0435\\u0436\\u0438\\u043c\\s*\\u043f\\s*\\u0432\\s*\\u043f|combat)");
    private static final Pattern COOLDOWN_MARKER = Pattern.compile("(?iu)(\\u0441\\u0435\\u043a|second|cooldown|\\u043a\\u0434|\\u043d\\u0435\\s+\\u0432\\u044b\\u0445\\u043e\\u0434|\\u043d\\u0435\\s+\\u043b\\u0438\\u0432|dont\\s+log|don't\\s+log|do\\s+not\\s+leave|cannot\\s+leave|tagged)");
    private static final Pattern NUMBER = Pattern.compile("\\d+");
    /**
     * isCooldownText tests this pattern on its own, before the three-marker check, so a match here
     * needs no separate PvP marker.
     */
    private static final Pattern RUSSIAN_DO_NOT_LEAVE = Pattern.compile("(?iu)\\u043d\\u0435\\s+\\u0432\\u044b\\u0445\\u043e\\u0434\\u0438\\u0442\\u0435\\s+\\u0438\\u0437\\s+\\u0438\\u0433\\u0440\\u044b\\s+\\d+\\s*(\\u0441\\u0435\\u043a|\\u0441)");

    private CooldownDetector() {
    }

    static boolean hasPvpCooldown(class_310 client) {
        for (String text : collectVisibleTexts(client)) {
            if (isCooldownText(text)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> collectVisibleTexts(class_310 client) {
        List<String> texts = new ArrayList<>();
        // Both boss-bar and overlay reading go through field_1705, so one null check guards both.
        // The sidebar depends on field_1687 instead.
        if (client.field_1705 != null) {
            collectBossBars(client, texts);
            collectOverlay(client, texts);
        }
        if (client.field_1687 != null) {
            collectSidebar(client, texts);
        }
        return texts;
    }

    private static void collectBossBars(class_310 client, List<String> texts) {
        Collection<class_345> bossBars = ((BossBarHudAccessor) client.field_1705.method_1740()).bradano$getBossBars().values();
        for (class_345 bossBar : bossBars) {
            addText(texts, bossBar.method_5414());
        }
    }

    private static void collectOverlay(class_310 client, List<String> texts) {
        InGameHudAccessor accessor = (InGameHudAccessor) client.field_1705;
        // The overlay string is read only while its remaining counter is above zero, so a stored
        // message whose time has run out is ignored.
        if (accessor.bradano$getOverlayRemaining() > 0) {
            addText(texts, accessor.bradano$getOverlayMessage());
        }
    }

    private static void collectSidebar(class_310 client, List<String> texts) {
        class_269 scoreboard = client.field_1687.method_8428();
        // Only the objective in slot class_8646.field_45157 is read; if there is none, nothing is
        // added.
        class_266 objective = scoreboard.method_1189(class_8646.field_45157);
        if (objective == null) {
            return;
        }
        List<String> sidebarTexts = new ArrayList<>();
        addText(sidebarTexts, objective.method_1114());
        // Scores with method_55385 true are dropped, and the rest are sorted from highest to
        // lowest comp_2128 and capped at 15. For each score, the team-decorated name,
        // method_55387, comp_2129 and the numeric value are added, so a number held only in the
        // score value still satisfies NUMBER.
        scoreboard.method_1184(objective).stream()
                .filter(score -> !score.method_55385())
                .sorted(Comparator.comparingInt(class_9011::comp_2128).reversed())
                .limit(15)
                .forEach(score -> {
                    class_268 team = scoreboard.method_1164(score.comp_2127());
                    addText(sidebarTexts, class_268.method_1142(team, class_2561.method_43470(score.comp_2127())));
                    addText(sidebarTexts, score.method_55387());
                    addText(sidebarTexts, score.comp_2129());
                    sidebarTexts.add(Integer.toString(score.comp_2128()));
                });
        texts.addAll(sidebarTexts);
        // Also check the whole sidebar as one line, since markers may be split across rows
        if (!sidebarTexts.isEmpty()) {
            // For example, the rows "PvP" and "Cooldown: 15" each fail alone. The first has no
            // cooldown marker or digits, and the second has no PvP marker. Joined as "PvP
            // Cooldown: 15", they pass all three checks.
            texts.add(String.join(" ", sidebarTexts));
        }
    }

    private static void addText(List<String> texts, class_2561 text) {
        if (text == null) {
            return;
        }
        String value = text.getString();
        // Blank strings and those starting with the mod ID are dropped here, so they never reach
        // the joined sidebar line either.
        if (!value.isBlank() && !isOwnStatus(value)) {
            texts.add(value);
        }
    }

    private static boolean isOwnStatus(String value) {
        return value.toLowerCase(Locale.ROOT).startsWith(BradaNoClient.MOD_ID);
    }

    private static boolean isCooldownText(String rawText) {
        if (rawText == null || rawText.isBlank() || isOwnStatus(rawText)) {
            return false;
        }
        // Lowercasing with Locale.ROOT keeps results independent of the user's locale. One
        // character is then substituted before the patterns run.
        String text = rawText.toLowerCase(Locale.ROOT).replace('\u0451', '\u0435');
        if (RUSSIAN_DO_NOT_LEAVE.matcher(text).find()) {
            return true;
        }

        boolean hasPvp = PVP_MARKER.matcher(text).find();
        boolean hasCooldown = COOLDOWN_MARKER.matcher(text).find();
        boolean hasNumber = NUMBER.matcher(text).find();
        // All three markers are required. "PvP mode" alone and "cooldown 5" alone both give false,
        // while "PvP cooldown 5" gives true.
        return hasPvp && hasCooldown && hasNumber;
    }
}
