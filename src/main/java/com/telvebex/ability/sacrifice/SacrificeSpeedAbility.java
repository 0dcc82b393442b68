/*
 * Implements an ability with no NE or PE cost and a 500 ms cooldown that takes 2.0 health and then
 * applies MobEffects.f_19596_ for 200 ticks at amplifier 2. It follows the same order as the
 * damage-for-strength ability: health check, self-damage, sound, effect. Only the SWOOSH sound at
 * pitch 1.2 and the effect type differ.
 */
package com.telvebex.ability.sacrifice;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;
import com.telvebex.init.ModSounds;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class SacrificeSpeedAbility implements IAbility {

    @Override public String getId() { return "sacrifice_speed"; }
    @Override public String getName() { return "Sacrifice for Speed"; }
    @Override public String getCharacter() { return "sacrifice"; }
    @Override public int getCooldownMs() { return 500; }
    @Override public double getNeCost() { return 0; }
    @Override public double getPeCost() { return 0; }
    @Override public String getDescription() { return "Consume 1 heart for 3x speed boost."; }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shiftHeld) {
        // At exactly 2.0 health the ability refuses, so the 2.0 cost cannot take a player from 2.0
        // down to 0; at 3.0 it passes and leaves 1.0.
        if (player.m_21223_() <= 2.0f) {
            player.m_5661_(Component.m_237113_("§cLow Health! Need 1 heart."), true);
            return false;
        }

        // The cost is paid before the effect is applied. A refusal above, or damage not taken,
        // returns false with nothing gained.
        if (!player.m_6469_(player.m_269291_().m_269425_(), 2.0f)) return false;

        // The sound plays only after the self-damage has gone through, so a refused use stays
        // silent.
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.SWOOSH.get(), SoundSource.PLAYERS, 1.0f, 1.2f);

        // Speed 3 (Level 2)
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 2));
        // True tells the caller that both the health cost and the speed effect were applied.
        return true;
    }
}
