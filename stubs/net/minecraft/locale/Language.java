// Stand-in for the game's language table (not the game's code): filled from the lang files the host loads.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() { return INSTANCE; }

    public void put(String key, String value) { entries.put(key, value); }

    public boolean has(String key) { return entries.containsKey(key); }

    /** The game's own names are not shipped: a vanilla key falls back to its last part, title-cased. */
    public String getOrDefault(String key) {
        String value = entries.get(key);
        if (value != null) return value;
        if (key.startsWith("item.minecraft.") || key.startsWith("entity.minecraft.") || key.startsWith("block.minecraft.")) {
            StringBuilder name = new StringBuilder();
            for (String word : key.substring(key.lastIndexOf('.') + 1).split("_")) {
                name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            return name.toString();
        }
        return key;
    }
}
