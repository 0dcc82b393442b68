/*
 * Toggles a gravity point in two variants, keyed "gravity_point" and "gravity_point_shift" and
 * chosen by whether shift is held. Turning a variant on charges a flat cost (100 NE normal, 50 PE
 * shifted), switches the other variant off and plays a sound. Turning it off costs nothing and
 * leaves the other variant as it is.
 */
package com.telvebex.ability.gravity;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;

import net.minecraft.server.level.ServerPlayer;

public class GravityMissilesAbility implements IAbility {
    @Override
    public String getId() { return "gravity_point"; }
    @Override
    public String getName() { return "Gravity Point"; }
    @Override
    public String getCharacter() { return "gravity"; }
    @Override
    public int getCooldownMs() { return 1000; }
    @Override
    public double getNeCost() { return 0; }
    @Override
    public double getPeCost() { return 0; }
    @Override
    public String getDescription() { return "Toggle: Create a gravity point at your crosshair. Shift for Repulsion."; }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean isShifting) {
        String toggleId = isShifting ? "gravity_point_shift" : "gravity_point";
        // The new state is the inverse of the stored one, so two presses turn the variant on and
        // then off.
        boolean active = !data.isToggleActive(toggleId);

        // Cost on Activation ONLY
        if (active) {
        if (isShifting) {
            // The shortfall check returns before anything changes, so the toggle stays off and no
            // other toggle is touched.
            if (data.getPe() < 50)
                return false;
            data.drainPe(50);
        } else {
            if (data.getNe() < 100)
                return false;
            data.drainNe(100);
        }
        
        // Only allow one of these toggles at a time
        data.setToggleActive(isShifting ? "gravity_point" : "gravity_point_shift", false);
        }
        
        // This line also runs on deactivation, where it just stores false with no refund.
        data.setToggleActive(toggleId, active);
        if (active) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    com.telvebex.init.ModSounds.GRAVITY_HIGH.get(), net.minecraft.sounds.SoundSource.PLAYERS, 1.0f,
                    0.8f);
        }
        return true;
    }
}
