// Stand-in for the game's font (not the game's code): every visible character is 6 pixels wide, lines are 9 high.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public static String strip(String text) { return text.replaceAll("\u00a7.", ""); }

    public int m_92895_(String text) { return strip(text).length() * 6; }

    public int m_92724_(FormattedCharSequence text) { return m_92895_(text.text()); }

    /** Splits at spaces into lines no wider than maxWidth; a longer word stands alone. */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            String next = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && m_92895_(next) > maxWidth) {
                String done = line.toString();
                lines.add(() -> done);
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(next);
            }
        }
        String last = line.toString();
        lines.add(() -> last);
        return lines;
    }
}
