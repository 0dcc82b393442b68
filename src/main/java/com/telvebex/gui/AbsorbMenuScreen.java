/*
 * Lists absorbed mobs grouped by type as cards, five types at a time from the fixed MOB_TYPES
 * list, with buttons to summon, set quick summon, desummon all and scroll. For each visible type,
 * refreshButtons and the render method both scan the capability's absorbed-mob list. They count
 * entries whose id matches and that are not summoned, and keep the first such index, which the
 * Summon and QS packets carry. Buttons are rebuilt only on init and after clicks, while render
 * repeats the scan every frame.
 */
package com.telvebex.gui;

import com.telvebex.capability.ModCapabilities;
import com.telvebex.capability.PlayerData;
import com.telvebex.network.ModNetwork;
import com.telvebex.network.RequestDesummonC2SPacket;
import com.telvebex.network.RequestSummonC2SPacket;
import com.telvebex.network.SetQuickSummonC2SPacket;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class AbsorbMenuScreen extends Screen {
    /**
     * Index of the first visible type; the scroll buttons keep it between 0 and 30 for the 35
     * types.
     */
    private int scrollOffset = 0;
    /**
     * Display order of the cards; absorbed mobs whose id is not listed here get no card.
     */
    private static final List<String> MOB_TYPES = Arrays.asList(
            "minecraft:zombie", "minecraft:skeleton", "minecraft:creeper", "minecraft:enderman", "minecraft:spider",
            "minecraft:cave_spider", "minecraft:witch", "minecraft:drowned", "minecraft:husk", "minecraft:stray",
            "minecraft:piglin", "minecraft:piglin_brute", "minecraft:vindicator", "minecraft:evoker", "minecraft:ravager",
            "minecraft:ghast", "minecraft:zoglin", "minecraft:vex", "minecraft:bee", "minecraft:bat",
            "minecraft:iron_golem", "minecraft:slime", "minecraft:magma_cube", "minecraft:blaze",
            "minecraft:pillager", "minecraft:phantom", "minecraft:snow_golem", "minecraft:zombie_horse",
            "minecraft:skeleton_horse", "minecraft:squid", "minecraft:guardian", "minecraft:elder_guardian",
            "minecraft:warden", "minecraft:wither_skeleton", "minecraft:wither"
    );

    public AbsorbMenuScreen() {
        super(Component.m_237113_("Absorption Menu"));
    }

    @Override
    protected void m_7856_() {
        refreshButtons();
    }

    /**
     * Rebuilds every button from current data, so it must run again after anything that changes
     * scrollOffset or the absorbed list.
     */
    private void refreshButtons() {
        this.m_169413_(); // Clear all
        int x = this.f_96543_ / 2 - 120;
        int y = 40;

        // If the capability is absent, no buttons are added at all, not even Desummon All.
        Minecraft.m_91087_().f_91074_.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
            List<CompoundTag> allMobs = data.getAbsorbedMobs();

            for (int i = scrollOffset; i < Math.min(scrollOffset + 5, MOB_TYPES.size()); i++) {
                String typeId = MOB_TYPES.get(i);
                int count = 0;
                int firstAvailableIndex = -1;
                for (int j = 0; j < allMobs.size(); j++) {
                    // firstAvailableIndex is a position in getAbsorbedMobs, the lowest one holding
                    // an unsummoned mob of this type, or -1 if there is none.
                    if (allMobs.get(j).m_128461_("id").equals(typeId) && !data.isMobSummoned(j)) {
                        count++;
                        if (firstAvailableIndex == -1) firstAvailableIndex = j;
                    }
                }

                // Buttons are added only when count > 0, so summonIdx is never -1 when sent.
                if (count > 0) {
                    // Card Button for Summon
                    final int summonIdx = firstAvailableIndex;
                    // Rows are 30 pixels apart from y = 40, so the fifth visible row sits at 160,
                    // level with the down button.
                    this.m_142416_(Button.m_253074_(Component.m_237113_("Summon"), b -> {
                        ModNetwork.CHANNEL.sendToServer(new RequestSummonC2SPacket(summonIdx));
                        refreshButtons();
                    })
                            .m_252987_(x + 100, y + (i - scrollOffset) * 30, 50, 20)
                            .m_253136_());

                    // Quick Summon Button
                    this.m_142416_(Button.m_253074_(Component.m_237113_("QS"), b -> {
                        ModNetwork.CHANNEL.sendToServer(new SetQuickSummonC2SPacket(summonIdx));
                    }).m_252987_(x + 155, y + (i - scrollOffset) * 30, 30, 20).m_253136_());
                }
            }

            this.m_142416_(Button.m_253074_(Component.m_237113_("Desummon All"), b -> {
                ModNetwork.CHANNEL.sendToServer(new RequestDesummonC2SPacket());
                refreshButtons();
            }).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 30, 100, 20).m_253136_());

            if (scrollOffset > 0) {
                this.m_142416_(Button.m_253074_(Component.m_237113_("^"), b -> {
                    scrollOffset--;
                    refreshButtons();
                }).m_252987_(x + 200, 40, 20, 20).m_253136_());
            }
            // At offset 30, 30 + 5 < 35 fails, so no down button appears once the last type is
            // visible.
            if (scrollOffset + 5 < MOB_TYPES.size()) {
                this.m_142416_(Button.m_253074_(Component.m_237113_("v"), b -> {
                    scrollOffset++;
                    refreshButtons();
                }).m_252987_(x + 200, 160, 20, 20).m_253136_());
            }
        });
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics gfx, int mx, int my, float pt) {
        this.m_280273_(gfx);
        gfx.m_280137_(this.f_96547_, "§dAbsorption Menu (Cards)", this.f_96543_ / 2, 15, 0xFFFFFF);

        Minecraft.m_91087_().f_91074_.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
            double totalSpace = data.getTotalHousingSpace();
            // The total is shown to two decimals against 100 and turns red past 100: a total of
            // 100.5 reads 100.50/100 in red.
            gfx.m_280137_(this.f_96547_, "Housing Space: " + String.format("%.2f", totalSpace) + "/100", this.f_96543_ / 2, this.f_96544_ - 50, totalSpace > 100 ? 0xFF0000 : 0xFFFFFF);

            // Draw cards
            List<CompoundTag> allMobs = data.getAbsorbedMobs();
            int x = this.f_96543_ / 2 - 120;
            int y = 40;

            // This repeats the refreshButtons scan each frame; the labels sit 5 and 15 pixels
            // below each button row.
            for (int i = scrollOffset; i < Math.min(scrollOffset + 5, MOB_TYPES.size()); i++) {
                String typeId = MOB_TYPES.get(i);
                int count = 0;
                int firstIndex = -1;
                for (int j = 0; j < allMobs.size(); j++) {
                    if (allMobs.get(j).m_128461_("id").equals(typeId) && !data.isMobSummoned(j)) {
                        count++;
                        if (firstIndex == -1) firstIndex = j;
                    }
                }

                // The name is the id after the colon with its first letter upper-cased, so
                // minecraft:cave_spider shows as Cave_spider. The part after the colon must be
                // non-empty, which holds for every entry.
                String name = typeId.substring(typeId.indexOf(':') + 1);
                name = name.substring(0, 1).toUpperCase() + name.substring(1);
                double space = PlayerData.getMobHousingSpace(typeId);

                // Is this the Quick Summon? Add star
                boolean isQS = (firstIndex != -1 && data.getQuickSummonSlot() == firstIndex);
                gfx.m_280488_(this.f_96547_, (isQS ? "§e★ " : "") + name, x, y + (i - scrollOffset) * 30 + 5, count > 0 ? 0xFFFFFF : 0xAAAAAA);
                gfx.m_280056_(this.f_96547_, "§7Owned: §b" + count + " §7(§e" + space + "§7 space)", x, y + (i - scrollOffset) * 30 + 15, 0xAAAAAA, false);
            }
        });

        super.m_88315_(gfx, mx, my, pt);
    }

    @Override
    public boolean m_7043_() { return false; }
}
