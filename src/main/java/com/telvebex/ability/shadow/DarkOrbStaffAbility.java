/*
 * Implements a PE-only ability that spends 200 PE, plays the ABILITY_USE sound at pitch 1.1 and
 * offers one new SHADOW_ORB_STAFF stack to the player's inventory. It costs twice as much PE as
 * the other single-weapon abilities but keeps their 1000 ms cooldown. The orbs on critical hits
 * named in the description are not summoned here.
 */
package com.telvebex.ability.shadow;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;
import com.telvebex.init.ModItems;
import com.telvebex.init.ModSounds;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;

/** Shadow Create — conjure dark orb staff. */
public class DarkOrbStaffAbility implements IAbility {

    @Override public String getId() { return "dark_orb_staff"; }
    @Override public String getName() { return "Dark Orb Staff"; }
    @Override public String getCharacter() { return "create"; }
    @Override public int getCooldownMs() { return 1000; }
    @Override public double getNeCost() { return 0; }
    @Override public double getPeCost() { return 200; }
    @Override public String getDescription() { return "Conjures a dark staff. Critical hits summon orbs."; }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shiftHeld) {
        // With 150 PE the strict less-than check fails and the method returns false silently; 200
        // passes and drains to 0.
        if (data.getPe() < getPeCost()) return false;
        data.drainPe(getPeCost());

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.ABILITY_USE.get(), SoundSource.PLAYERS, 1.0f, 1.1f);

        ItemStack staff = new ItemStack(ModItems.SHADOW_ORB_STAFF.get());
        // The drain has already happened, and the inventory call's result is not checked, so true
        // is returned however the staff is placed.
        player.m_150109_().m_36054_(staff);
        return true;
    }
}
