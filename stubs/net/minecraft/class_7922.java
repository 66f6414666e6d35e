// Stand-in for the game's defaulted registry (not shipped; see README): an unknown id gives the
// default entry.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class class_7922<T> {
    private final class_2960 defaultId;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    class_7922(class_2960 defaultId) {
        this.defaultId = defaultId;
    }

    T register(class_2960 id, T value) {
        // A repeated id just overwrites here; the game's registry throws on a duplicate key.
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    public T method_63535(class_2960 id) {
        return byId.getOrDefault(id, byId.get(defaultId));
    }

    public class_2960 method_10221(T value) {
        return ids.getOrDefault(value, defaultId);
    }

    public Stream<T> method_10220() {
        return byId.values().stream();
    }
}
