/*
 * Shows the local player's chosen character from the PLAYER_DATA capability: a title, the
 * character id, each ability from AbilityRegistry with its optional description, then NE and PE
 * totals, DE when activated, and one extra line for certain characters. Text is laid out top-down
 * with a running y cursor that each drawn line advances, so inserting or removing a line shifts
 * everything below it. Only the title is drawn before the super call when there is no local player
 * or the capability is absent.
 */
package com.telvebex.gui;

import com.telvebex.ability.AbilityRegistry;
import com.telvebex.ability.IAbility;
import com.telvebex.capability.ModCapabilities;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class CharacterInfoScreen extends Screen {

    public CharacterInfoScreen() {
        super(Component.m_237113_("Character Info"));
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics gfx, int mx, int my, float pt) {
        this.m_280273_(gfx);

        gfx.m_280137_(f_96547_, "§6§lCharacter Information", f_96543_ / 2, 20, -1);

        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
                String character = data.getCharacter();
                
                // An empty id means nothing has been selected; this return leaves only the lambda,
                // so the super call after it still runs.
                if (character.isEmpty()) {
                    gfx.m_280137_(f_96547_, "§cNo character selected!", f_96543_ / 2, f_96544_ / 2, -1);
                    return;
                }

                gfx.m_280137_(f_96547_, "§eActive Character: §f" + character, f_96543_ / 2, 40, -1);

                int y = 60;
                gfx.m_280488_(f_96547_, "§6Abilities:", 20, y, -1); y += 15;
                
                List<IAbility> abilities = AbilityRegistry.getForCharacter(character);
                for (IAbility ability : abilities) {
                    gfx.m_280488_(f_96547_, "§b" + ability.getName(), 30, y, -1); y += 10;
                    String desc = ability.getDescription();
                    if (!desc.isEmpty()) {
                        gfx.m_280488_(f_96547_, "§7" + desc, 40, y, -1); y += 10;
                    }
                    y += 5;
                }

                y += 10;
                gfx.m_280488_(f_96547_, "§6Stats:", 20, y, -1); y += 15;
                // Values are cast to int, so fractional energy is truncated for display, e.g. 12.9
                // of 50.0 shows as 12/50.
                gfx.m_280488_(f_96547_, "§eNE: §f" + (int)data.getNe() + "/" + (int)data.getMaxNe(), 30, y, -1); y += 10;
                gfx.m_280488_(f_96547_, "§cPE: §f" + (int)data.getPe() + "/" + (int)data.getMaxPe(), 30, y, -1); y += 10;
                
                if (data.isDeActivated()) {
                    gfx.m_280488_(f_96547_, "§8DE: §f" + (int)data.getDe() + "/" + (int)data.getMaxDe(), 30, y, -1); y += 10;
                }

                // Only the speed, teleport and gravity ids get an extra line; any other id ends
                // after the stat lines.
                if ("speed".equals(character)) {
                    gfx.m_280488_(f_96547_, "§eSpeed Level: §flvl" + data.getSpeedLevel(), 30, y, -1);
                } else if ("teleport".equals(character)) {
                    gfx.m_280488_(f_96547_, "§bTarget: §f" + (data.getTargetUUID() != null ? "Set" : "None"), 30, y, -1);
                } else if ("gravity".equals(character)) {
                    gfx.m_280488_(f_96547_, "§7Output: §f" + data.getGravityOutput() + "%", 30, y, -1);
                }
                
                y += 12;
                if (y > f_96544_ - 30) return;
            });
        }

        super.m_88315_(gfx, mx, my, pt);
    }

    @Override public boolean m_7043_() { return false; }
}
