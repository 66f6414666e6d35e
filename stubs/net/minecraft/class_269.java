// Stand-in for the game's Scoreboard (not shipped; see README).
package net.minecraft;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class class_269 {
    private final Map<class_8646, class_266> displayed = new EnumMap<>(class_8646.class);
    private final Map<class_266, List<class_9011>> scores = new HashMap<>();

    public class_266 method_1189(class_8646 slot) {
        return displayed.get(slot);
    }

    public Collection<class_9011> method_1184(class_266 objective) {
        return scores.getOrDefault(objective, List.of());
    }

    /** No teams are made in the stand-in, so no owner has one. */
    public class_268 method_1164(String owner) {
        return null;
    }

    /** Shows the objective with these scores in the slot; a null objective empties the slot. */
    public void display(class_8646 slot, class_266 objective, List<class_9011> entries) {
        if (objective == null) {
            displayed.remove(slot);
        } else {
            displayed.put(slot, objective);
            scores.put(objective, entries);
        }
    }
}
