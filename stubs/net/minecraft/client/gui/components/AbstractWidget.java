// Stand-in for the game's widget (not the game's code): a labelled box that can be clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Unlike the game's widget, position and size are final here, and a widget is never hidden or
 * disabled.
 */
public abstract class AbstractWidget {
    protected final int x, y, width, height;
    protected final Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() { return message; }
    public int centerX() { return x + width / 2; }
    public int centerY() { return y + height / 2; }

    public boolean isMouseOver(double mx, double my) { return mx >= x && my >= y && mx < x + width && my < y + height; }

    public void render(GuiGraphics g, Font font) {
        g.m_280509_(x, y, x + width, y + height, 0xFF555555);
        g.m_280137_(font, "[" + message.getString() + "]", centerX(), y + (height - 8) / 2, -1);
    }

    public abstract void onClick();
}
