/* Stand-in for Minecraft's Language: English text loaded from assets/<namespace>/lang/en_us.json. */
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> text = new HashMap<>();

    public static Language getInstance() { return INSTANCE; }

    /**
     * Loads one namespace's en_us file on request; the game loads all language files for the
     * selected locale.
     */
    public void load(String namespace) {
        try (var in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(e -> text.put(e.getKey(), e.getValue().getAsString()));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean has(String key) { return text.containsKey(key); }

    public String getOrDefault(String key) { return text.getOrDefault(key, key); }
}
