/*
 * Shows the current character's abilities as boxes spaced evenly on a circle. On a click, it sends
 * the hovered ability's id with the wheel number to the server in WheelSelectC2SPacket, then calls
 * m_7379_. The ability list is loaded in m_7856_ from the PLAYER_DATA capability. The render pass
 * writes hoveredIndex and the click handler reads it, so a click selects the box under the cursor
 * in the last drawn frame rather than testing the click position itself.
 */
package com.telvebex.gui;

import com.telvebex.ability.AbilityRegistry;
import com.telvebex.ability.IAbility;
import com.telvebex.capability.ModCapabilities;
import com.telvebex.network.ModNetwork;
import com.telvebex.network.WheelSelectC2SPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class WheelScreen extends Screen {

    /**
     * Must be 1 to 3, because render indexes slotLabels with wheel - 1.
     */
    private final int wheel; // 1, 2, or 3
    private List<IAbility> abilities;
    /**
     * -1 means no box is hovered; it is reset before each ring is drawn.
     */
    private int hoveredIndex = -1;
    private static final int RADIUS = 80;
    private static final int ICON_SIZE = 40;

    public WheelScreen(int wheel) {
        super(Component.m_237113_("Wheel " + wheel));
        this.wheel = wheel;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        mc.f_91074_.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
            String character = data.getCharacter();
            abilities = AbilityRegistry.getForCharacter(character);
        });

        // Replaces null with an empty list when the capability supplied no data.
        if (abilities == null) abilities = List.of();
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Draw semi-transparent background
        gfx.m_280509_(0, 0, f_96543_, f_96544_, 0x88000000);

        int cx = f_96543_ / 2;
        int cy = f_96544_ / 2;

        // Draw wheel title
        String[] slotLabels = {"Z", "X", "C"};
        gfx.m_280137_(f_96547_, "§eWheel " + wheel + " §7(Assigns to §f" + slotLabels[wheel - 1] + "§7)", cx, cy - RADIUS - 30, -1);

        // An empty list shows the no-character message and returns before the ring and the super
        // call.
        if (abilities.isEmpty()) {
            gfx.m_280137_(f_96547_, "§cNo character selected!", cx, cy, 0xFFFF5555);
            return;
        }

        hoveredIndex = -1;
        int count = abilities.size();
        for (int i = 0; i < count; i++) {
            // Angles start at minus pi/2, so index 0 sits straight above the centre and the rest
            // follow clockwise on screen; with 4 abilities, box 1 is centred 80 pixels to the
            // right.
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            // Subtracting ICON_SIZE / 2 makes (bx, by) the top-left corner of a 40-pixel box
            // centred on the circle point.
            int bx = cx + (int)(Math.cos(angle) * RADIUS) - ICON_SIZE / 2;
            int by = cy + (int)(Math.sin(angle) * RADIUS) - ICON_SIZE / 2;

            // Calculate if mouse is hovering over this slot
            boolean hovered = mouseX >= bx && mouseX <= bx + ICON_SIZE && mouseY >= by && mouseY <= by + ICON_SIZE;
            // If boxes overlap, the later index wins.
            if (hovered) hoveredIndex = i;

            // Draw Background Box
            int bgColor = hovered ? 0xCC4466CC : 0x99222244;
            gfx.m_280509_(bx, by, bx + ICON_SIZE, by + ICON_SIZE, bgColor);
            gfx.m_280637_(bx, by, ICON_SIZE, ICON_SIZE, hovered ? 0xFFAADDFF : 0xFF445588);

            // Draw Name
            String name = abilities.get(i).getName();
            int textColor = hovered ? -1 : 0xFFAABBCC;
            
            // Put multi-word names on two lines
            String[] words = name.split(" ");
            // Only the first two words are drawn, one above and one below the box centre.
            if (words.length > 1) {
                gfx.m_280137_(f_96547_, words[0], bx + ICON_SIZE / 2, by + ICON_SIZE / 2 - 9, textColor);
                gfx.m_280137_(f_96547_, words[1], bx + ICON_SIZE / 2, by + ICON_SIZE / 2 + 1, textColor);
            } else {
                gfx.m_280137_(f_96547_, name, bx + ICON_SIZE / 2, by + ICON_SIZE / 2 - 4, textColor);
            }
        }

        // Draw Selection Pointer (Center)
        gfx.m_280509_(cx - 6, cy - 6, cx + 6, cy + 6, 0xFF88AAFF);

        super.m_88315_(gfx, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The range check guards against a list that has changed size since the last frame.
        if (hoveredIndex >= 0 && hoveredIndex < abilities.size()) {
            String selected = abilities.get(hoveredIndex).getId();
            ModNetwork.CHANNEL.sendToServer(new WheelSelectC2SPacket(wheel, selected));
            this.m_7379_();
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7043_() { return false; }
}
