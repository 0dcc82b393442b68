/*
 * Toggles the absorb_heal flag in the player data. It refuses to turn the flag on when PE is below
 * 10 and always allows turning it off. Both directions of a successful toggle return true, so the
 * registry applies the 1000 ms cooldown either way. This method only flips the flag and spends
 * nothing.
 */
package com.telvebex.ability.absorb;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class AbsorbHealAbility implements IAbility {

    @Override
    public String getId() {
        return "absorb_heal";
    }

    @Override
    public String getName() {
        return "Heal Mob";
    }

    @Override
    public String getCharacter() {
        return "absorb";
    }

    @Override
    public int getCooldownMs() {
        return 1000;
    }

    @Override
    public double getNeCost() {
        return 0;
    }

    @Override
    public double getPeCost() {
        return 0;
    }

    @Override
    public String getDescription() {
        return "Toggle: Heal your summoned mob (Costs 10 PE/sec).";
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shifting) {
        // active is the new state, the inverse of the current flag, so the PE check guards only
        // turning healing on.
        boolean active = !data.isToggleActive("absorb_heal");
        if (active && data.getPe() < 10) {
            player.m_5661_(Component.m_237113_("§cNot enough PE to start healing!"), true);
            return false;
        }
        data.setToggleActive("absorb_heal", active);
        player.m_5661_(Component.m_237113_("§dMob Healing: " + (active ? "§aON" : "§cOFF")), true);
        return true;
    }
}
