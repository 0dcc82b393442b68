/*
 * Handles one key in three modes for the speed character. Ctrl spends 1 DE for a short effect,
 * Shift flips the slow-falling flag in the player data, and a plain press flips the jump-boost
 * flag. Each toggle reports the new state to the player and plays a shared sound.
 */
package com.telvebex.ability.speed;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;
import com.telvebex.init.ModSounds;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class EffectAbility implements IAbility {
    @Override
    public String getId() {
        return "speed_effect";
    }

    @Override
    public String getName() {
        return "Effect";
    }

    @Override
    public String getCharacter() {
        return "speed";
    }

    @Override
    public int getCooldownMs() {
        return 500;
    }

    /**
     * The reported costs are zero. The only spend, 1 DE on the Ctrl path, is checked and drained
     * inside execute.
     */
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
        return "C: Toggle Jump Boost (4 NE/s). Shift+C: Toggle Slow Falling (1 PE/s). Ctrl+C: Levitation 1s (1 DE).";
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shifting, boolean ctrl) {
        // Ctrl takes priority over Shift. The DE check runs before the drain, so with under 1 DE
        // nothing is spent and false is returned with no message. The early return skips the
        // shared sound below.
        if (ctrl) {
            // Levitation 1s
            if (data.getDe() < 1)
                return false;
            data.drainDe(1);
            // The effect lasts 20 ticks at amplifier 1.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 20, 1, false, false));
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.TELEPORT.get(), SoundSource.PLAYERS, 1f, 1.5f);
            return true;
        }
        if (shifting) {
            // Toggle Slow Falling
            data.setSlowFallingActive(!data.isSlowFallingActive());
            // The message reads the flag after it was flipped, so it shows the new state.
            player.m_5661_(Component
                    .m_237113_("§dSlow Falling: " + (data.isSlowFallingActive() ? "§aON" : "§cOFF")), true);
        } else {
            // Toggle Jump Boost
            data.setJumpBoostActive(!data.isJumpBoostActive());
            player.m_5661_(
                    Component.m_237113_("§bJump Boost: " + (data.isJumpBoostActive() ? "§aON" : "§cOFF")), true);
        }
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.ABILITY_USE.get(), SoundSource.PLAYERS, 1f, 1.2f);
        return true;
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shifting) {
        // Without a Ctrl argument this path can only toggle and never spends DE.
        return execute(player, data, shifting, false);
    }
}
