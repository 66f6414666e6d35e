/*
 * Checks that InventoryCounter.capture sums a selected item over loose stacks and nested
 * containers without opening the deepest level: 3 loose diamonds, 2 in a bundle and 1 in the
 * bundle at depth 5 give 6, while the 100 at depth 6 stay uncounted.
 */
package com.bradano;

import static com.bradano.Game.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

class InventoryCounterTest {
    @Test
    void sumsCopiesAcrossPlacesAndCountsButDoesNotOpenTheDeepestLevel() {
        Game game = new Game();
        class_1792 diamond = stack("diamond", 1).method_7909();
        game.give(stack("diamond", 3));
        game.give(stack("bundle", 1, stack("diamond", 2)));
        // Depth 5 holds one diamond and a bundle whose 100 diamonds lie at depth 6.
        class_1799 nested = stack("bundle", 1, stack("diamond", 1), stack("bundle", 1, stack("diamond", 100)));
        for (int depth = 4; depth > 0; depth--) {
            nested = stack("shulker_box", 1, nested);
        }
        game.give(nested);
        assertEquals(Map.of(diamond, 6), InventoryCounter.capture(game.client, Set.of(diamond)));
    }
}
