/*
 * Stores the teleport distance setting in the player's data and moves it one step through a fixed
 * cycle on each use. It has no resource cost and no cooldown, and other teleport abilities read
 * the value it stores.
 */
package com.telvebex.ability.teleport;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;

import net.minecraft.server.level.ServerPlayer;

/**
 * Cycles teleport distance between 5, 10, and 20 blocks.
 * Controls how far Z and C teleport.
 */
public class DistanceAdjusterAbility implements IAbility {

    @Override
    public String getId() {
        return "distance_adjuster";
    }

    @Override
    public String getName() {
        return "Distance Adjuster";
    }

    @Override
    public String getCharacter() {
        return "teleport";
    }

    @Override
    public int getCooldownMs() {
        return 0;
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
        return "Toggle teleport distance (5/10/20).";
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shifting) {
        // 5 becomes 10 and 10 becomes 20. Any other value falls back to 5, including 20 or a
        // stored value outside the three steps, so the cycle recovers from odd data.
        int current = data.getDistanceAdjuster();
        if (current == 5) {
            data.setDistanceAdjuster(10);
        } else if (current == 10) {
            data.setDistanceAdjuster(20);
        } else {
            data.setDistanceAdjuster(5);
        }
        // Every branch writes a value, so this always succeeds.
        return true;
    }
}
