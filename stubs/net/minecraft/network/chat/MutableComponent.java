// Stand-in for the game's text component (not the game's code): text with its formats.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translated;
    private String style = "";

    MutableComponent(String text, boolean translated) {
        this.text = text;
        this.translated = translated;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style += format;
        return this;
    }

    /** The formats given by m_130940_, as section codes. */
    public String style() { return style; }

    @Override public String getString() { return translated ? Language.getInstance().getOrDefault(text) : text; }

    @Override public String toString() { return getString(); }
}
