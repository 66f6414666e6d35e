/*
 * Counts pickups of the selected items while armed, and once a target is reached waits until
 * CooldownDetector reports no PvP cooldown plus a configured delay before disconnecting or sending
 * a command. toggleArmed captures inventory counts and container-holding stacks as a baseline;
 * each tick compares new snapshots with the previous ones to count new pickup stacks and to scan
 * containers that just appeared, keeping a summary in the static queuedMessage. executeEscape
 * always ends with resetSilently, so the controller must be armed again after each escape. tick
 * must run repeatedly, and it resets quietly when the player or world is missing or the selection
 * is empty.
 */
package com.bradano;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public final class BradaNoController {
    private final BradaNoConfig config;
    private boolean armed;
    /**
     * True once the target is met; from then on pickup counting stops and only the cooldown and
     * delay wait runs.
     */
    private boolean pendingEscape;
    private int valuablePickups;
    /**
     * Countdown that reshows the waiting status every 41 ticks instead of every tick.
     */
    private int waitMessageTicks;
    /**
     * -1 means the cooldown has not yet been seen clear; otherwise this is the wall-clock time in
     * ms when the escape may run.
     */
    private long escapeReadyAtMs = -1;
    /**
     * Per-item counts from the previous tick, replaced each tick so only growth since then is
     * counted.
     */
    private Map<class_1792, Integer> baselineCounts = new HashMap<>();
    private List<class_1799> previousContainers = new ArrayList<>();
    /**
     * Static so it can be read through the static accessors without an instance; set by container
     * scans, and cleared on arming, on below-target ticks with no pickups, and after executeEscape
     * shows it.
     */
    private static String queuedMessage = null;

    public static boolean hasQueuedMessage() {
        return queuedMessage != null;
    }

    /**
     * Returns the message once and clears it, so a second call gets null.
     */
    public static String consumeQueuedMessage() {
        String msg = queuedMessage;
        queuedMessage = null;
        return msg;
    }

    public BradaNoController(BradaNoConfig config) {
        this.config = config;
    }

    public boolean isArmed() {
        return armed;
    }

    /**
     * Arming with no resolved items only shows a status. Otherwise every counter is cleared and
     * baselines are captured, so items already held do not count as pickups.
     */
    public void toggleArmed(class_310 client) {
        if (armed) {
            disarm(client, true);
            return;
        }

        Set<class_1792> valuableItems = config.resolveValuableItems();
        if (valuableItems.isEmpty()) {
            BradaNoClient.showStatus(client, class_2561.method_43471("bradano.status.no_items"));
            return;
        }

        armed = true;
        pendingEscape = false;
        valuablePickups = 0;
        waitMessageTicks = 0;
        escapeReadyAtMs = -1;
        baselineCounts = InventoryCounter.capture(client, valuableItems);
        previousContainers = extractContainers(client);
        queuedMessage = null;
        BradaNoClient.showStatus(client, class_2561.method_43471("bradano.status.armed"));
    }

    public void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            resetSilently();
            return;
        }
        if (!armed) {
            return;
        }

        Set<class_1792> valuableItems = config.resolveValuableItems();
        if (valuableItems.isEmpty()) {
            resetSilently();
            return;
        }

        if (!pendingEscape) {
            Map<class_1792, Integer> currentCounts = InventoryCounter.capture(client, valuableItems);
            // Считаем пикапы по приросту стаков предметов в инвентаре.
            int newPickups = countPickupBatches(baselineCounts, currentCounts);
            // The baseline moves forward every tick, so each increase is counted once; dropping
            // items and picking them up again counts again.
            baselineCounts = currentCounts;

            // Ловим любой новый контейнер (шалкер/бандл) после подбора и проверяем его содержимое.
            List<class_1799> currentContainers = extractContainers(client);
            List<class_1799> addedContainers = findAddedContainers(previousContainers, currentContainers);
            previousContainers = currentContainers;

            for (class_1799 added : addedContainers) {
                Map<class_1792, Integer> contents = InventoryCounter.scanContainerContents(added, valuableItems);
                if (!contents.isEmpty()) {
                    // With several new containers in one tick, only the last one whose contents
                    // match stays in the message.
                    queuedMessage = "§a[BradaNo] В контейнере: §f" + formatContents(contents);
                }
            }

            if (newPickups > 0) {
                valuablePickups += newPickups;
                BradaNoClient.showStatus(client, class_2561.method_43469("bradano.status.pickups", valuablePickups, config.pickupTarget));
            }

            // Checked even on ticks without pickups, so a target lowered on the config screen
            // while armed triggers on the next tick.
            if (valuablePickups >= config.pickupTarget) {
                pendingEscape = true;
                waitMessageTicks = 0;
            } else if (newPickups == 0) {
                queuedMessage = null;
            }
        }

        if (pendingEscape) {
            if (CooldownDetector.hasPvpCooldown(client)) {
                // Cooldown обнаружен: сбрасываем таймер доэкстра-задержки и повторно ждем.
                escapeReadyAtMs = -1;
                showWaitingMessage(client);
                return;
            }

            long now = System.currentTimeMillis();

            if (escapeReadyAtMs < 0) {
                // Cooldown исчез впервые: ставим отметку времени, с которого начнем доэкстра-отсчет.
                escapeReadyAtMs = now + config.extraDelayMs;
                if (config.extraDelayMs > 0) {
                    BradaNoClient.showStatus(client, class_2561.method_43469("bradano.status.extra_delay", config.extraDelayMs));
                }
            }

            if (now < escapeReadyAtMs) {
                // Доэкстра-задержка еще идет.
                return;
            }

            executeEscape(client);
        }
    }

    /**
     * Counts each item's growth in units of item.method_7882(), rounded up: with a value of 64,
     * growth of 1 to 64 counts 1 and 65 counts 2. Items that shrank, or appear only in before, add
     * nothing.
     */
    private int countPickupBatches(Map<class_1792, Integer> before, Map<class_1792, Integer> after) {
        int batches = 0;
        for (Map.Entry<class_1792, Integer> entry : after.entrySet()) {
            class_1792 item = entry.getKey();
            int previous = before.getOrDefault(item, 0);
            int current = entry.getValue();
            if (current > previous) {
                int increase = current - previous;
                batches += (int) Math.ceil((double) increase / item.method_7882());
            }
        }
        return batches;
    }

    /**
     * Shows the status when the countdown is at or below 0, then counts 40 ticks down before
     * showing it again.
     */
    private void showWaitingMessage(class_310 client) {
        if (waitMessageTicks <= 0) {
            BradaNoClient.showStatus(client, class_2561.method_43471("bradano.status.waiting"));
            waitMessageTicks = 40;
        } else {
            waitMessageTicks--;
        }
    }

    /**
     * The disconnect path passes a "BradaNo" text to the handler's connection. The command path
     * strips every leading slash, so "//hub" becomes "hub", sends it if anything remains, then
     * shows the queued container summary. Nothing is sent when the handler is null, but state is
     * reset in every case.
     */
    private void executeEscape(class_310 client) {
        if (config.action == BradaNoConfig.EscapeAction.DISCONNECT) {
            class_634 handler = client.method_1562();
            if (handler != null) {
                handler.method_48296().method_10747(class_2561.method_43470("BradaNo"));
                BradaNoClient.showStatus(client, class_2561.method_43471("bradano.status.disconnect"));
            }
        } else {
            class_634 handler = client.method_1562();
            if (handler != null) {
                String command = config.command.trim();
                while (command.startsWith("/")) {
                    command = command.substring(1);
                }
                if (!command.isBlank()) {
                    handler.method_45730(command);
                    BradaNoClient.showStatus(client, class_2561.method_43469("bradano.status.command", "/" + command));
                }
                
                // Show the queued container message if any
                if (queuedMessage != null) {
                    BradaNoClient.showStatus(client, class_2561.method_43470(queuedMessage));
                    queuedMessage = null;
                }
            }
        }
        resetSilently();
    }

    /**
     * Resets all state, then shows the disarmed status only when notify is true.
     */
    private void disarm(class_310 client, boolean notify) {
        resetSilently();
        if (notify) {
            BradaNoClient.showStatus(client, class_2561.method_43471("bradano.status.disarmed"));
        }
    }

    /**
     * Clears all state except queuedMessage and shows no status.
     */
    private void resetSilently() {
        armed = false;
        pendingEscape = false;
        valuablePickups = 0;
        waitMessageTicks = 0;
        escapeReadyAtMs = -1;
        baselineCounts.clear();
        previousContainers.clear();
    }

    /**
     * Collects each inventory slot stack, passed through method_7972, that has either of the two
     * class_9334 components checked here.
     */
    private List<class_1799> extractContainers(class_310 client) {
        List<class_1799> containers = new ArrayList<>();
        if (client.field_1724 != null) {
            for (int i = 0; i < client.field_1724.method_31548().method_5439(); i++) {
                class_1799 stack = client.field_1724.method_31548().method_5438(i);
                if (stack.method_57826(class_9334.field_49622) || stack.method_57826(class_9334.field_49650)) {
                    containers.add(stack.method_7972());
                }
            }
        }
        return containers;
    }

    /**
     * Multiset difference: each stack in after can match at most one stack in before through
     * class_1799.method_31577, and a matched one is removed, so duplicates count; before [A] and
     * after [A, A] reports one A as added.
     */
    private List<class_1799> findAddedContainers(List<class_1799> before, List<class_1799> after) {
        List<class_1799> added = new ArrayList<>();
        List<class_1799> unmatchedBefore = new ArrayList<>(before);
        for (class_1799 current : after) {
            boolean found = false;
            for (int i = 0; i < unmatchedBefore.size(); i++) {
                if (class_1799.method_31577(current, unmatchedBefore.get(i))) {
                    unmatchedBefore.remove(i);
                    found = true;
                    break;
                }
            }
            if (!found) {
                added.add(current);
            }
        }
        return added;
    }

    /**
     * Joins entries as "name xcount" separated by commas, in the map's iteration order.
     */
    private String formatContents(Map<class_1792, Integer> contents) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<class_1792, Integer> entry : contents.entrySet()) {
            if (!sb.isEmpty()) sb.append(", ");
            sb.append(entry.getKey().method_63680().getString()).append(" x").append(entry.getValue());
        }
        return sb.toString();
    }
}
