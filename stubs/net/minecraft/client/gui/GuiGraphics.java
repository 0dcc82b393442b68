// Stand-in for the game's drawing surface (not the game's code): it records the text, boxes and icons drawn so the console can print them.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/**
 * Records each draw call as a Text or Box entry instead of rendering it, unlike the game's
 * GuiGraphics. Widths count six pixels per visible character, and textures and item icons become
 * plain entries.
 */
public class GuiGraphics {
    /** One drawn string, at its left edge and top. */
    public record Text(String text, int x, int y, int color) {}

    /** One drawn rectangle. */
    public record Box(int x1, int y1, int x2, int y2, int color) {}

    public final List<Text> texts = new ArrayList<>();
    public final List<Box> boxes = new ArrayList<>();

    private int text(String s, int x, int y, int color) {
        texts.add(new Text(s, x, y, color));
        return x + Font.strip(s).length() * 6;
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { return text(text.getString(), x, y, color); }
    public int m_280488_(Font font, String text, int x, int y, int color) { return text(text, x, y, color); }
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { return text(text, x, y, color); }
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) { return text(text.text(), x, y, color); }
    public void m_280137_(Font font, String text, int centerX, int y, int color) { text(text, centerX - font.m_92895_(text) / 2, y, color); }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { boxes.add(new Box(x1, y1, x2, y2, color)); }
    public void m_280637_(int x, int y, int width, int height, int color) { boxes.add(new Box(x, y, x + width, y + height, color)); }
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { boxes.add(new Box(x, y, x + width, y + height, 0)); }
    public void m_280203_(ItemStack stack, int x, int y) { text("[" + stack.m_41720_() + "]", x, y, -1); }
}
