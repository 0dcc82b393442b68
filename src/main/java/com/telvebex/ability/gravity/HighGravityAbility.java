/*
 * Runs three actions from one key: with ctrl it fires a gravity missile, with shift it toggles
 * anti-gravity ("gravity_field_shift"), and otherwise it toggles high gravity ("gravity_field").
 * The missile costs DE on every shot. The toggles cost PE or NE only when switched on, and
 * switching one on clears the other. All costs follow the gravity output tiers 10, 50 and any
 * other value, and the three-argument execute delegates here with ctrl false.
 */
package com.telvebex.ability.gravity;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HighGravityAbility implements IAbility {
    @Override
    public String getId() {
        return "gravity_field";
    }

    @Override
    public String getName() {
        return "Gravity Field";
    }

    @Override
    public String getCharacter() {
        return "gravity";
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
        return "Z: High Gravity. Shift+Z: Anti-Gravity. Ctrl+Z: Gravity Missiles.";
    }

    @Override
    public int getCooldownMs(boolean shifting, boolean ctrl) {
        // Ctrl gives the missile a 10 second cooldown, and the toggles use 1 second.
        return ctrl ? 10000 : 1000;
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean isShifting, boolean isCtrl) {
        if (isCtrl) {
            // Gravity Missiles
            // DE cost: 50/100/200 per shot.

            int output = data.getGravityOutput();
            // Output 10 costs 50 DE per shot, output 50 costs 100, and any other value costs 200.
            double cost = output == 10 ? 50 : (output == 50 ? 100 : 200);
            if (data.getDe() < cost) {
                player.m_5661_(Component.m_237113_("§cLow DE! Need " + (int) cost), true);
                return false;
            }
            data.drainDe(cost);

            // The fireball takes the three components of the vector returned by m_20154_ as its
            // direction, with explosion power 1.
            net.minecraft.world.entity.projectile.LargeFireball fireball = new net.minecraft.world.entity.projectile.LargeFireball(
                    player.m_9236_(), player, player.m_20154_().f_82479_, player.m_20154_().f_82480_, player.m_20154_().f_82481_,
                    1);
            fireball.m_6034_(player.m_20185_(), player.m_20188_(), player.m_20189_());
            player.m_9236_().m_7967_(fireball);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    com.telvebex.init.ModSounds.GRAVITY_HIGH.get(), net.minecraft.sounds.SoundSource.PLAYERS, 1.0f,
                    2.0f);
            return true;
        }

        // Toggle Logic
        String toggleId = isShifting ? "gravity_field_shift" : "gravity_field";
        // Flipping the stored state means a second press switches the field off without any
        // charge.
        boolean active = !data.isToggleActive(toggleId);

        if (active) {
            // Power Logic
            // High: NE, 50/100/200
            // Anti: PE, 50/100/200

            int output = data.getGravityOutput();
            if (isShifting) {
                // Anti-gravity and high gravity share the 50/100/200 tiers and differ only in
                // which resource pays; for example, output 10 costs 50 PE for anti-gravity.
                double cost = output == 10 ? 50 : (output == 50 ? 100 : 200);
                if (data.getPe() < cost) {
                    player.m_5661_(Component.m_237113_("§cLow PE! Need " + (int) cost), true);
                    return false;
                }
                data.drainPe(cost);
            } else {
                double cost = output == 10 ? 50 : (output == 50 ? 100 : 200);
                if (data.getNe() < cost) {
                    player.m_5661_(Component.m_237113_("§cLow NE! Need " + (int) cost), true);
                    return false;
                }
                data.drainNe(cost);
            }
            // Only allow one of these toggles at a time
            data.setToggleActive(isShifting ? "gravity_field" : "gravity_field_shift", false);
        }

        // This runs in both directions, and on deactivation it only clears this toggle.
        data.setToggleActive(toggleId, active);
        // Toggle Activation SFX
        if (active) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    com.telvebex.init.ModSounds.GRAVITY_HIGH.get(), net.minecraft.sounds.SoundSource.PLAYERS, 1.0f,
                    isShifting ? 1.5f : 1.0f);
        }
        return true;
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean isShifting) {
        return execute(player, data, isShifting, false);
    }
}
