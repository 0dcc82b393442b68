/*
 * Shows a paged guide to absorbable mobs, one MobInfo per page, with Prev and Next buttons that
 * wrap around at both ends. The constructor fills the fixed descriptions list once, and page is
 * the only state that changes afterwards. Rendering reads the entry at page and looks up its
 * housing cost by registry id. It then wraps the description to a 200-pixel width before drawing
 * it centred.
 */
package com.telvebex.gui;

import com.telvebex.capability.PlayerData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class AbsorbGuideScreen extends Screen {
    /**
     * Zero-based index into descriptions, kept between 0 and size minus 1 by the two button
     * handlers; shown to the player as page + 1.
     */
    private int page = 0;
    private final List<MobInfo> descriptions = new ArrayList<>();

    public AbsorbGuideScreen() {
        super(Component.m_237113_("Absorb Guide"));
        setupInfo();
    }

    /**
     * List order is page order; the 24 add calls give pages 1 to 24.
     */
    private void setupInfo() {
        descriptions.add(new MobInfo("Zombie", "minecraft:zombie", "Right-click to harvest Rotten Flesh (Costs 2 HP)."));
        descriptions.add(new MobInfo("Skeleton", "minecraft:skeleton", "Right-click to harvest Arrows (Costs 2 HP)."));
        descriptions.add(new MobInfo("Creeper", "minecraft:creeper", "Shift+Left-click an enemy to set it as the Creeper's target."));
        descriptions.add(new MobInfo("Enderman", "minecraft:enderman", "Right-click to harvest Ender Pearl (Costs 50% HP)."));
        descriptions.add(new MobInfo("Witch", "minecraft:witch", "Right-click for contextual buffs (Regen, Night Vision, etc)."));
        descriptions.add(new MobInfo("Spider", "minecraft:spider", "Right-click to harvest String (Costs 2 HP)."));
        descriptions.add(new MobInfo("Cave Spider", "minecraft:cave_spider", "Right-click to harvest Spider Eye (Costs 50% HP)."));
        descriptions.add(new MobInfo("Blaze", "minecraft:blaze", "Right-click to harvest Blaze Rod (Costs 50% HP)."));
        descriptions.add(new MobInfo("Slime", "minecraft:slime", "Right-click to harvest Slime Ball (Costs 2 HP)."));
        descriptions.add(new MobInfo("Magma Cube", "minecraft:magma_cube", "Right-click to harvest Magma Cream (Costs 50% HP)."));
        descriptions.add(new MobInfo("Evoker", "minecraft:evoker", "Right-click to harvest Totem of Undying (Kills Evoker)."));
        descriptions.add(new MobInfo("Iron Golem", "minecraft:iron_golem", "Right-click to harvest Iron Ingot (Costs 40 HP)."));
        descriptions.add(new MobInfo("Drowned", "minecraft:drowned", "Right-click to take its Trident."));
        descriptions.add(new MobInfo("Husk", "minecraft:husk", "Right-click to remove Hunger effect."));
        descriptions.add(new MobInfo("Phantom", "minecraft:phantom", "Right-click to harvest Phantom Membrane (Costs 50% HP)."));
        descriptions.add(new MobInfo("Shulker", "minecraft:shulker", "Right-click to harvest Shulker Shell (Kills Shulker)."));
        descriptions.add(new MobInfo("Snow Golem", "minecraft:snow_golem", "Right-click to harvest 16 Snowballs."));
        descriptions.add(new MobInfo("Wither Skeleton", "minecraft:wither_skeleton", "Right-click to harvest Wither Rose (Costs 2 HP)."));
        descriptions.add(new MobInfo("Wither Boss", "minecraft:wither", "Boss-level mount. Right-click to ride."));

        descriptions.add(new MobInfo("Bat", "minecraft:bat", "Atmospheric companion. High mobility."));
        descriptions.add(new MobInfo("Bee", "minecraft:bee", "Produces honey effects. Right-click to boost."));
        descriptions.add(new MobInfo("Shulker", "minecraft:shulker", "Levitation specialist. Right-click for shells."));
        descriptions.add(new MobInfo("Guardian", "minecraft:guardian", "Underwater protector. Laser attacks."));
        descriptions.add(new MobInfo("Elder Guardian", "minecraft:elder_guardian", "Massive underwater tank. Fatigue field."));
    }

    @Override
    protected void m_7856_() {
        this.m_142416_(Button.m_253074_(Component.m_237113_("< Prev"), b -> {
            // Adding the size before the modulo keeps the result non-negative, since Java's %
            // keeps the sign of the left operand: from page 0 with 24 entries, (0 - 1 + 24) % 24 =
            // 23, the last page.
            page = (page - 1 + descriptions.size()) % descriptions.size();
        }).m_252987_(this.f_96543_ / 2 - 105, this.f_96544_ / 2 + 60, 100, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Next >"), b -> {
            // From the last page, (23 + 1) % 24 = 0 wraps back to the first.
            page = (page + 1) % descriptions.size();
        }).m_252987_(this.f_96543_ / 2 + 5, this.f_96544_ / 2 + 60, 100, 20).m_253136_());
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics gfx, int mx, int my, float pt) {
        this.m_280273_(gfx);
        gfx.m_280137_(this.f_96547_, "§d§lAbsorb Guide (Page " + (page + 1) + "/" + descriptions.size() + ")", this.f_96543_ / 2, 20, 0xFFFFFF);

        MobInfo info = descriptions.get(page);
        // The cost is looked up by mob id, not display name, so it matches the space figure
        // AbsorbMenuScreen shows for that id.
        double space = PlayerData.getMobHousingSpace(info.id);

        // Layout runs downward: name at 60, cost at 80, first description line at 110, then 12
        // pixels per line.
        int y = 60;
        gfx.m_280137_(this.f_96547_, "§e§l" + info.name, this.f_96543_ / 2, y, 0xFFFFFF);
        y += 20;

        gfx.m_280137_(this.f_96547_, "§7Housing Cost: §b" + space, this.f_96543_ / 2, y, 0xFFFFFF);
        y += 30;

        // Wrap long text
        int maxWidth = 200;
        List<String> wrapped = new ArrayList<>();
        String[] words = info.desc.split(" ");
        StringBuilder currentLine = new StringBuilder();
        for (String word : words) {
            // Greedy wrap: the test measures the current line plus the next word without its
            // trailing space. Under 200 pixels the word joins the line; otherwise the line is
            // flushed and the word starts a new one. A word wider than 200 is never split, and if
            // it comes first, an empty line is flushed before it.
            if (this.f_96547_.m_92895_(currentLine.toString() + word) < maxWidth) {
                currentLine.append(word).append(" ");
            } else {
                wrapped.add(currentLine.toString());
                currentLine = new StringBuilder(word).append(" ");
            }
        }
        // Flushes the last line, which the loop never adds itself; every line keeps a trailing
        // space.
        wrapped.add(currentLine.toString());

        for (String line : wrapped) {
            gfx.m_280137_(this.f_96547_, "§f" + line, this.f_96543_ / 2, y, 0xFFFFFF);
            y += 12;
        }

        super.m_88315_(gfx, mx, my, pt);
    }

    /**
     * name is the heading, id the key for the housing cost lookup, desc the text that gets
     * wrapped.
     */
    private static class MobInfo {
        final String name, id, desc;
        MobInfo(String name, String id, String desc) {
            this.name = name; this.id = id; this.desc = desc;
        }
    }

    @Override
    public boolean m_7043_() { return false; }
}
