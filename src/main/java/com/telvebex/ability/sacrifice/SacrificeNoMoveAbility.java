/*
 * Implements a toggle with no NE or PE cost: each call flips a flag stored in IPlayerData under
 * this ability's id and returns true. Only switching the flag on plays the SACRIFICE sound, at
 * pitch 0.5; switching it off is silent.
 */
package com.telvebex.ability.sacrifice;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;
import com.telvebex.init.ModSounds;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;

public class SacrificeNoMoveAbility implements IAbility {

    @Override public String getId() { return "sacrifice_no_move"; }
    @Override public String getName() { return "Sacrifice No Movement"; }
    @Override public String getCharacter() { return "sacrifice"; }
    @Override public int getCooldownMs() { return 1000; }
    @Override public double getNeCost() { return 0; }
    @Override public double getPeCost() { return 0; }
    @Override public String getDescription() { return "Toggle: Root self to damage nearby entities."; }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shiftHeld) {
        // The id string is also the toggle key, so changing getId changes which stored flag this
        // reads and writes.
        boolean newState = !data.isToggleActive(getId());
        data.setToggleActive(getId(), newState);

        if (newState) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.SACRIFICE.get(), SoundSource.PLAYERS, 1.0f, 0.5f);
        }

        // Returns true in both directions, so turning the toggle off also counts as a successful
        // use.
        return true;
    }
}
