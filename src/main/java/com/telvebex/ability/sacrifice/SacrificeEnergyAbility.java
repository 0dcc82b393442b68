/*
 * Implements an ability with no NE or PE cost that trades 1.0 health for 20 NE. It refuses with a
 * message at 1.0 health or less. On success it plays the CONVERSION sound at pitch 0.8 and returns
 * true.
 */
package com.telvebex.ability.sacrifice;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;
import com.telvebex.init.ModSounds;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;

public class SacrificeEnergyAbility implements IAbility {

    @Override public String getId() { return "sacrifice_ne"; }
    @Override public String getName() { return "Sacrifice for NE"; }
    @Override public String getCharacter() { return "sacrifice"; }
    @Override public int getCooldownMs() { return 500; }
    @Override public double getNeCost() { return 0; }
    @Override public double getPeCost() { return 0; }
    @Override public String getDescription() { return "Consume 0.5 hearts for +20 NE."; }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shiftHeld) {
        // The threshold matches the 1.0 cost: at 1.0 the ability refuses, while at 1.5 it passes
        // and leaves 0.5.
        if (player.m_21223_() <= 1.0f) {
            player.m_5661_(Component.m_237113_("§cLow Health! Need 0.5 hearts."), true);
            return false;
        }

        // The 20 NE is added only when the damage was taken.
        if (!player.m_6469_(player.m_269291_().m_269425_(), 1.0f)) return false;
        // The NE is added before the sound plays, so the sound is heard only after both the health
        // cost and the gain have happened.
        data.addNe(20.0);

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.CONVERSION.get(), SoundSource.PLAYERS, 1.0f, 0.8f);
        return true;
    }
}
