/*
 * Runs three actions from one key: with ctrl a meteor, with shift the repelling white point
 * toggle, and otherwise the gravity point toggle. Costs scale with the player's gravity output,
 * read as three tiers: 10, 50, and any other value. The toggles flip their stored state and charge
 * only when switching on, and activating one clears the other. The three-argument execute routes
 * here with ctrl false.
 */
package com.telvebex.ability.gravity;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class GravityPointAbility implements IAbility {

    @Override
    public String getId() {
        return "gravity_point";
    }

    @Override
    public String getName() {
        return "Gravity Point";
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
    public int getCooldownMs(boolean shifting, boolean ctrl) {
        // Ctrl presses give the meteor a 20 second cooldown, and all other presses use 1 second.
        return ctrl ? 20000 : 1000;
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
        return "C: Gravity Point. Shift+C: White Point (Repel). Ctrl+C: Meteor.";
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean isShifting, boolean isCtrl) {
        if (isCtrl) {
            // Meteor: large fireball spawned above the player, falling down
            // DE Cost: 100/200/400.

            int output = data.getGravityOutput();
            // Output 10 costs 100 DE, output 50 costs 200, and any other value, including 0, costs
            // 400.
            double cost = output == 10 ? 100 : (output == 50 ? 200 : 400);
            if (data.getDe() < cost) {
                player.m_5661_(Component.m_237113_("§cLow DE! Need " + (int) cost), true);
                return false;
            }
            data.drainDe(cost);

            net.minecraft.world.entity.projectile.LargeFireball meteor = new net.minecraft.world.entity.projectile.LargeFireball(
                    player.m_9236_(), player, 0, -1, 0, 2);
            // The meteor is placed 30 blocks above the player's Y at the same X and Z, so it falls
            // back toward the player's column.
            meteor.m_6034_(player.m_20185_(), player.m_20186_() + 30, player.m_20189_());
            player.m_9236_().m_7967_(meteor);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    com.telvebex.init.ModSounds.GRAVITY_HIGH.get(), net.minecraft.sounds.SoundSource.PLAYERS, 2.0f,
                    0.5f);
            return true;
        }

        // Gravity Point vs White Point (Repel)
        String toggleId = isShifting ? "gravity_point_shift" : "gravity_point";

        // The cost is paid only on the press that turns the toggle on, and a later press turns it
        // off for free.
        boolean active = !data.isToggleActive(toggleId);

        if (active) {
            int output = data.getGravityOutput();
            // White: 100/150/200 PE
            // Point: 100/200/300 NE
            if (isShifting) {
                // For example, output 50 gives 150 PE for the white point, and output 100 falls to
                // the top tier of 200.
                double cost = output == 10 ? 100 : (output == 50 ? 150 : 200);
                if (data.getPe() < cost) {
                    player.m_5661_(Component.m_237113_("§cLow PE! Need " + (int) cost), true);
                    return false;
                }
                data.drainPe(cost);
            } else {
                // The gravity point uses the NE tiers 100, 200 or 300.
                double cost = output == 10 ? 100 : (output == 50 ? 200 : 300);
                if (data.getNe() < cost) {
                    player.m_5661_(Component.m_237113_("§cLow NE! Need " + (int) cost), true);
                    return false;
                }
                data.drainNe(cost);
            }
            // Only allow one of these toggles at a time
            data.setToggleActive(isShifting ? "gravity_point" : "gravity_point_shift", false);
        }

        // On deactivation only this line runs, storing false.
        data.setToggleActive(toggleId, active);
        // Toggle Activation SFX
        if (active) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    com.telvebex.init.ModSounds.GRAVITY_HIGH.get(), net.minecraft.sounds.SoundSource.PLAYERS, 1.0f,
                    isShifting ? 0.8f : 1.2f);
        }
        return true;
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean isShifting) {
        return execute(player, data, isShifting, false);
    }
}
