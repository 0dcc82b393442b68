/*
 * Presents six fixed character cards in a three-column grid and, on a click inside a card, sends
 * that card's id to the server in SetCharacterC2SPacket, shows a confirmation message to the local
 * player, then calls m_7379_. Drawing and click handling each recompute the same grid positions on
 * their own. The id array, column count and position formula must therefore stay identical in both
 * methods, or clicks will land on a different card than the one drawn there.
 */
package com.telvebex.gui;

import com.telvebex.network.ModNetwork;
import com.telvebex.network.SetCharacterC2SPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class CharacterSelectScreen extends Screen {

    private static final int CARD_W = 100;
    private static final int CARD_H = 60;

    public CharacterSelectScreen() {
        super(Component.m_237113_("Select Character"));
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics gfx, int mx, int my, float pt) {
        this.m_280273_(gfx);
        gfx.m_280137_(f_96547_, "§eSelect Your Character", f_96543_ / 2, 20, -1);

        // The four arrays are parallel, with index i describing one card, so they must keep the
        // same length and the same order as the ids in the click handler.
        String[] ids = {"speed", "teleport", "gravity", "sacrifice", "create", "absorb"};
        String[] names = {"§6Speed", "§bTeleport", "§dGravity", "§4Sacrifice", "§6Create", "§5Absorb"};
        String[] descs = {"Speed 1-5x", "Blink & Swap", "Weight Control", "Health/Energy", "Materialize Items", "Capture Mobs"};
        int[] colors = {0xFF664400, 0xFF004466, 0xFF442244, 0xFF440000, 0xFF664400, 0xFF440044};

        int cols = 3;
        for (int i = 0; i < ids.length; i++) {
            int row = i / cols;
            int col = i % cols;
            // The grid is centred on f_96543_ / 2. Three columns of 110 pixels (card plus 10 gap)
            // span 330, so with f_96543_ 400 the columns start at x 35, 145 and 255, and the rows
            // sit at y 50 and 120.
            int x = f_96543_ / 2 - (cols * (CARD_W + 10)) / 2 + col * (CARD_W + 10);
            int y = 50 + row * (CARD_H + 10);

            renderCard(gfx, mx, my, x, y, ids[i], names[i], descs[i], colors[i]);
        }

        super.m_88315_(gfx, mx, my, pt);
    }

    private void renderCard(GuiGraphics gfx, int mx, int my, int x, int y, String id, String name, String desc, int bg) {
        // Bounds include both edges, the same test the click handler uses.
        boolean hovered = mx >= x && mx <= x + CARD_W && my >= y && my <= y + CARD_H;
        // Hover brightens the card by adding 0x333333; the listed colours have channels of at most
        // 0x66, so each channel rises to at most 0x99 and never carries into the next.
        gfx.m_280509_(x, y, x + CARD_W, y + CARD_H, hovered ? bg + 0x333333 : bg);
        gfx.m_280637_(x, y, CARD_W, CARD_H, 0xFFFFFFFF);
        
        gfx.m_280137_(f_96547_, name, x + CARD_W / 2, y + 10, -1);
        gfx.m_280137_(f_96547_, "§7" + desc, x + CARD_W / 2, y + 30, 0xFFBBBBBB);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        String[] ids = {"speed", "teleport", "gravity", "sacrifice", "create", "absorb"};
        int cols = 3;
        for (int i = 0; i < ids.length; i++) {
            int row = i / cols;
            int col = i % cols;
            int x = f_96543_ / 2 - (cols * (CARD_W + 10)) / 2 + col * (CARD_W + 10);
            int y = 50 + row * (CARD_H + 10);

            // The first card containing the point wins; its id goes to the server and the click is
            // consumed, otherwise the superclass handles it.
            if (mx >= x && mx <= x + CARD_W && my >= y && my <= y + CARD_H) {
                ModNetwork.CHANNEL.sendToServer(new SetCharacterC2SPacket(ids[i]));
                // The confirmation is shown locally before any server reply, and is skipped when
                // there is no client or player.
                if (f_96541_ != null && f_96541_.f_91074_ != null) {
                    f_96541_.f_91074_.m_5661_(Component.m_237113_("§aCharacter set: " + ids[i].toUpperCase()), true);
                }
                this.m_7379_();
                return true;
            }
        }
        return super.m_6375_(mx, my, btn);
    }

    @Override public boolean m_7043_() { return false; }
}
