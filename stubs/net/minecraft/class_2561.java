// Stand-in for the game's Text (not shipped; see README). Translatable text resolves through
// assets/<mod id>/lang/en_us.json of each mod on the classpath, and the key itself when missing.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public interface class_2561 {
    String getString();

    static class_2561 method_43470(String text) {
        return () -> text;
    }

    static class_2561 method_43471(String key) {
        return method_43469(key);
    }

    static class_2561 method_43469(String key, Object... args) {
        return () -> {
            Object[] values = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
            // String.format here takes any Java specifier; the game's translatable text handles
            // only %s, %% and positional forms like %1$s.
            return String.format(Language.ENTRIES.getOrDefault(key, key), values);
        };
    }

    final class Language {
        /**
         * Read once on first use; the game reloads translations with resources.
         */
        private static final Map<String, String> ENTRIES = load();

        private Language() {
        }

        private static Map<String, String> load() {
            Map<String, String> entries = new HashMap<>();
            for (String id : FabricLoader.getInstance().getModIds()) {
                try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + id + "/lang/en_us.json")) {
                    if (in != null) {
                        JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                                .entrySet().forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return entries;
        }
    }
}
