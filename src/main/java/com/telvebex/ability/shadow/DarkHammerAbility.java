/*
 * Implements a PE-only ability that spends 100 PE, plays the SHADOW_HAMMER sound at pitch 0.8 and
 * offers one new SHADOW_HAMMER stack to the player's inventory. Its 1500 ms cooldown is longer
 * than the 1000 ms of the bow, chain, staff and sword. The stun on critical hits named in the
 * description does not happen in this method.
 */
package com.telvebex.ability.shadow;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;
import com.telvebex.init.ModItems;
import com.telvebex.init.ModSounds;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;

/** Shadow Create — conjure dark hammer. */
public class DarkHammerAbility implements IAbility {

    @Override public String getId() { return "dark_hammer"; }
    @Override public String getName() { return "Dark Hammer"; }
    @Override public String getCharacter() { return "create"; }
    @Override public int getCooldownMs() { return 1500; }
    @Override public double getNeCost() { return 0; }
    @Override public double getPeCost() { return 100; }
    @Override public String getDescription() { return "Conjures a black hammer. Critical hits stun enemies."; }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shiftHeld) {
        // A shortfall returns false with no message and no drain; exactly 100 PE passes.
        if (data.getPe() < getPeCost()) return false;
        data.drainPe(getPeCost());

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.SHADOW_HAMMER.get(), SoundSource.PLAYERS, 1.0f, 0.8f);

        ItemStack hammer = new ItemStack(ModItems.SHADOW_HAMMER.get());
        // The result of the inventory call is ignored, so the PE stays spent and true is returned
        // even if the hammer does not go in.
        player.m_150109_().m_36054_(hammer);
        return true;
    }
}
