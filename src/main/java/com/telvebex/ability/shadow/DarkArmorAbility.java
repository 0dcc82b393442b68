/*
 * Implements a PE-only ability that spends 200 PE, plays the TRANSFORM sound and offers four fresh
 * items to the player's inventory: the SHADOW helmet, chestplate, leggings and boots. PE is
 * drained before any item is offered. The result of each inventory call is ignored, so the cost
 * and the true return stand no matter how many pieces go in.
 */
package com.telvebex.ability.shadow;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;
import com.telvebex.init.ModItems;
import com.telvebex.init.ModSounds;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;

/** Shadow Create — conjure dark armor set. */
public class DarkArmorAbility implements IAbility {

    @Override public String getId() { return "dark_armor"; }
    @Override public String getName() { return "Dark Armor"; }
    @Override public String getCharacter() { return "create"; }
    @Override public int getCooldownMs() { return 10000; }
    @Override public double getNeCost() { return 0; }
    @Override public double getPeCost() { return 200; }
    @Override public String getDescription() { return "Conjures a full set of black armor."; }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shiftHeld) {
        // A PE shortfall returns false with no message and PE unchanged; the sacrifice abilities
        // send a message in this case.
        if (data.getPe() < getPeCost()) return false;
        // The check is strict less-than, so exactly 200 PE passes and drains to 0.
        data.drainPe(getPeCost());

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.TRANSFORM.get(), SoundSource.PLAYERS, 1.0f, 1.0f);

        // Add full set if there's space
        player.m_150109_().m_36054_(new ItemStack(ModItems.SHADOW_HELMET.get()));
        // Each piece is a new one-item stack, offered in order from helmet to boots, and each
        // inventory call stands on its own, so a nearly full inventory can take some pieces and
        // not others.
        player.m_150109_().m_36054_(new ItemStack(ModItems.SHADOW_CHESTPLATE.get()));
        player.m_150109_().m_36054_(new ItemStack(ModItems.SHADOW_LEGGINGS.get()));
        player.m_150109_().m_36054_(new ItemStack(ModItems.SHADOW_BOOTS.get()));

        return true;
    }
}
