/*
 * Builds an on-screen status block from the local player's PLAYER_DATA capability, once per render
 * call, through a gfx call for each line. Energy rows (DE only when activated, then NE and PE)
 * stack downward from baseY, and currentY tracks the next free row. A single character-specific
 * line sits in a second column level with the first row. The Z/X/C ability slots follow below the
 * last energy row, each with its cooldown. Nothing is stored between frames: counts and cooldown
 * times are recomputed from the capability on every call.
 */
package com.telvebex.hud;

import com.telvebex.capability.IPlayerData;
import com.telvebex.capability.ModCapabilities;
import com.telvebex.util.CreationRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class HudOverlay implements IGuiOverlay {

    @Override
    public void render(ForgeGui gui, GuiGraphics gfx, float partialTick, int width, int height) {
        Minecraft mc = Minecraft.m_91087_();
        // Returns without drawing when f_91074_ is null or the f_92062_ flag is set; f_91074_ is
        // also the object whose capability is read below.
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;

        // If the capability is absent, ifPresent skips the lambda and nothing is drawn.
        mc.f_91074_.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
            int baseX = 10;
            // The block is anchored to the bottom of the screen, so on a height of 480 the first
            // row sits at y 375.
            int baseY = height - 105;
            int currentY = baseY;

            // The DE row appears only when activated; when it does, it pushes NE, PE and the slots
            // down by 12.
            if (data.isDeActivated()) {
                // The (int) casts drop any fraction, so 12.9 shows as 12.
                gfx.m_280614_(mc.f_91062_, Component.m_237113_("DE: " + (int)data.getDe() + "/" + (int)data.getMaxDe()), baseX, currentY, 0xFF222222, true);
                currentY += 12;
            }

            gfx.m_280614_(mc.f_91062_, Component.m_237113_("NE: " + (int)data.getNe() + "/" + (int)data.getMaxNe()), baseX, currentY, 0xFF2277FF, true);
            currentY += 12;
            gfx.m_280614_(mc.f_91062_, Component.m_237113_("PE: " + (int)data.getPe() + "/" + (int)data.getMaxPe()), baseX, currentY, 0xFFCC2222, true);
            currentY += 12;

            // The y position stays at baseY rather than currentY, keeping this line level with the
            // first energy row at x 120; an unmatched character draws nothing here.
            if ("speed".equals(data.getCharacter())) {
                String lvlStr = data.getSpeedLevel() == 6 ? "MAX" : String.valueOf(data.getSpeedLevel());
                gfx.m_280614_(mc.f_91062_, Component.m_237113_("§eSpeed: §flvl" + lvlStr), baseX + 110, baseY, 0xFFFFCC00, true);
            } else if ("teleport".equals(data.getCharacter())) {
                gfx.m_280614_(mc.f_91062_, Component.m_237113_("§bDist: §f" + data.getDistanceAdjuster() + "blk"), baseX + 110, baseY, 0xFF00CCFF, true);
            } else if ("gravity".equals(data.getCharacter())) {
                gfx.m_280614_(mc.f_91062_, Component.m_237113_("§7Output: §f" + data.getGravityOutput() + "%"), baseX + 110, baseY, 0xFFAAAAAA, true);
            } else if ("create".equals(data.getCharacter())) {
                String itemId = CreationRegistry.getItemById(data.getCreationIndex());
                if (!itemId.isEmpty()) {
                    // Removes everything up to the first colon and turns underscores into spaces;
                    // with no colon, indexOf gives -1 and the whole id is kept, so
                    // "minecraft:iron_ingot" becomes "iron ingot".
                    String name = itemId.substring(itemId.indexOf(':') + 1).replace('_', ' ');
                    gfx.m_280614_(mc.f_91062_, Component.m_237113_("§eCrafting: §f" + name), baseX + 110, baseY, 0xFFFFCC00, true);
                    
                    // Show Cost in HUD
                    var cost = CreationRegistry.getCost(itemId);
                    // Shows the first positive cost in the order DE, PE; otherwise NE is shown
                    // even when zero, so de 0 and pe 5 gives "5 PE".
                    String costStr = cost.de() > 0 ? "§8" + (int)cost.de() + " DE" : (cost.pe() > 0 ? "§6" + (int)cost.pe() + " PE" : "§b" + (int)cost.ne() + " NE");
                    gfx.m_280614_(mc.f_91062_, Component.m_237113_("§7Cost: " + costStr), baseX + 110, baseY + 10, 0xFFAAAAAA, true);
                }
            } else if ("absorb".equals(data.getCharacter())) {
                List<CompoundTag> mobs = data.getAbsorbedMobs();
                if (!mobs.isEmpty()) {
                    // uniqueTypes keeps first-seen order so the absorb index points into it; for
                    // mobs zombie, skeleton, zombie, index 0 shows zombie (2).
                    List<String> uniqueTypes = new ArrayList<>();
                    Map<String, Integer> counts = new HashMap<>();
                    for (CompoundTag mob : mobs) {
                        String type = mob.m_128461_("id");
                        if (counts.containsKey(type)) {
                            counts.put(type, counts.get(type) + 1);
                        } else {
                            counts.put(type, 1);
                            uniqueTypes.add(type);
                        }
                    }
                    int idx = data.getAbsorbIndex();
                    // An index outside the list, including a negative one, leaves the line blank.
                    if (idx >= 0 && idx < uniqueTypes.size()) {
                        String typeId = uniqueTypes.get(idx);
                        String name = typeId.substring(typeId.indexOf(':') + 1).replace('_', ' ');
                        gfx.m_280614_(mc.f_91062_, Component.m_237113_("§6Summon: §f" + name + " (" + counts.get(typeId) + ")"), baseX + 110, baseY, 0xFFFFCC00, true);
                    }
                }
            }

            // Slots start 4 below the last energy row and are spaced 10 apart.
            int slotY = currentY + 4;
            String[] keys = {"Z", "X", "C"};
            int slotsToShow = 3;
            for (int i = 0; i < slotsToShow; i++) {
                // Slot numbers given to the capability run from 1 to 3, while keys is indexed from
                // 0.
                String ability = data.getWheelSlot(i + 1);
                String display = ability.isEmpty() ? "---" : ability;
                long cd = data.getCooldown(i + 1);
                long now = System.currentTimeMillis();
                boolean onCd = cd > now;
                int color = onCd ? 0xFF888888 : 0xFFFFFFFF; 
                // Integer division plus one, so 1500 ms left shows "2s" and 400 ms shows "1s".
                String cdStr = onCd ? " (" + ((cd - now) / 1000 + 1) + "s)" : "";
                gfx.m_280614_(mc.f_91062_, Component.m_237113_("§7[" + keys[i] + "] §f" + display + cdStr), baseX, slotY + (i * 10), color, true);
            }
        });
    }
}
