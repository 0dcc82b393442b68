/*
 * Shows a paged book for one character, one ability per page, over the vanilla book texture. The
 * character and its ability list are fixed at construction, and the arrow buttons only move
 * currentPage within 0 to size minus 1. Each frame reads the ability at currentPage for its name,
 * NE and PE cost, cooldown in seconds and wrapped description. open() builds the screen from the
 * local player's PLAYER_DATA character and passes it to m_91152_.
 */
package com.telvebex.gui;

import com.telvebex.ability.AbilityRegistry;
import com.telvebex.ability.IAbility;
import com.telvebex.capability.ModCapabilities;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class InfoBookScreen extends Screen {
    private static final ResourceLocation BOOK_TEXTURE = new ResourceLocation("minecraft", "textures/gui/book.png");
    private final String character;
    private final List<IAbility> abilities;
    /**
     * Zero-based; the header shows it plus one.
     */
    private int currentPage = 0;

    public InfoBookScreen(String character) {
        super(Component.m_237113_("Character Info"));
        this.character = character;
        this.abilities = AbilityRegistry.getForCharacter(character);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres a 192 by 192 area; with f_96543_ 400 and f_96544_ 300 the origin is (104, 54),
        // and the render method repeats this formula so the buttons and text line up.
        int x = (this.f_96543_ - 192) / 2;
        int y = (this.f_96544_ - 192) / 2;

        this.m_142416_(Button.m_253074_(Component.m_237113_("<"), button -> {
            if (currentPage > 0) currentPage--;
        }).m_252987_(x + 20, y + 150, 20, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_(">"), button -> {
            // Stops at the last index; with an empty list the bound is -1, so the page stays at 0.
            if (currentPage < abilities.size() - 1) currentPage++;
        }).m_252987_(x + 150, y + 150, 20, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        int x = (this.f_96543_ - 192) / 2;
        int y = (this.f_96544_ - 192) / 2;

        RenderSystem.setShaderTexture(0, BOOK_TEXTURE);
        guiGraphics.m_280218_(BOOK_TEXTURE, x, y, 0, 0, 192, 192);

        // Header
        String header = character.toUpperCase() + " - Page " + (currentPage + 1);
        // Centring subtracts half of m_92895_ for the text from the page middle at x + 96; the
        // lines below use the same pattern.
        guiGraphics.m_280056_(this.f_96547_, header, x + 96 - this.f_96547_.m_92895_(header) / 2, y + 20, 0, false);

        // With no abilities, or a page past the end, only the header is drawn.
        if (abilities != null && !abilities.isEmpty() && currentPage < abilities.size()) {
            IAbility ability = abilities.get(currentPage);
            
            // Title
            guiGraphics.m_280056_(this.f_96547_, "§l" + ability.getName(), x + 96 - this.f_96547_.m_92895_(ability.getName()) / 2, y + 40, 0x333333, false);
            
            // Cost/Cooldown
            StringBuilder costStr = new StringBuilder("Cost: ");
            // NE and PE are appended only when positive and truncated to int, and None appears
            // only when both are exactly zero; costs 10.5 and 0 give "Cost: 10 NE ".
            if (ability.getNeCost() > 0) costStr.append((int)ability.getNeCost()).append(" NE ");
            if (ability.getPeCost() > 0) costStr.append((int)ability.getPeCost()).append(" PE");
            if (ability.getNeCost() == 0 && ability.getPeCost() == 0) costStr.append("None");
            
            guiGraphics.m_280056_(this.f_96547_, "§8" + costStr.toString(), x + 96 - this.f_96547_.m_92895_(costStr.toString()) / 2, y + 60, 0x555555, false);
            
            // Dividing by 1000.0 gives a decimal second count, e.g. 1500 ms shows as 1.5s.
            String cd = "§8Cooldown: " + (ability.getCooldownMs() / 1000.0) + "s";
            guiGraphics.m_280056_(this.f_96547_, cd, x + 96 - this.f_96547_.m_92895_(cd) / 2, y + 75, 0x555555, false);

            // Description
            String desc = ability.getDescription();
            if (desc == null || desc.isEmpty()) desc = "No description available.";
            
            int descLineY = y + 100;
            // The description is split for a width of 140, and each line is centred and placed 10
            // pixels below the previous one, starting at y + 100.
            List<FormattedCharSequence> splitDesc = this.f_96547_.m_92923_(Component.m_237113_(desc), 140);
            for (FormattedCharSequence line : splitDesc) {
                guiGraphics.m_280649_(this.f_96547_, line, x + 96 - this.f_96547_.m_92724_(line) / 2, descLineY, 0x444444, false);
                descLineY += 10;
            }
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    public static void open() {
        final Minecraft mc = Minecraft.m_91087_();
        // Nothing opens when there is no local player or the capability is absent.
        if (mc.f_91074_ != null) {
            mc.f_91074_.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
                mc.m_91152_(new InfoBookScreen(data.getCharacter()));
            });
        }
    }
}
