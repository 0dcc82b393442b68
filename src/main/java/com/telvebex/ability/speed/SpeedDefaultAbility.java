/*
 * Spends 1 PE to put the speed character back to level 1. It sets the stored level and also
 * removes the movement modifier.
 */
package com.telvebex.ability.speed;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;

import net.minecraft.server.level.ServerPlayer;

public class SpeedDefaultAbility implements IAbility {
    @Override
    public String getId() {
        return "speed_default";
    }

    @Override
    public String getName() {
        return "Speed Default";
    }

    @Override
    public String getCharacter() {
        return "speed";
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
        return 1;
    }

    @Override
    public String getDescription() {
        return "Reset speed to level 1.";
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shifting) {
        // With under 1 PE nothing changes and false is returned. No cooldown is set here.
        if (data.getPe() < getPeCost())
            return false;
        data.drainPe(getPeCost());
        data.setSpeedLevel(1);
        // Removing the modifier matches level 1, since applySpeedAttribute gives level 1 an
        // addition of 1.0 - 1.0 = 0.
        SpeedUpAbility.removeSpeedAttribute(player);
        return true;
    }
}
