/*
 * Contract that each ability implements: identity and grouping (id, name, character), costs,
 * cooldown and a server-side execute. The execute overloads chain downward. The two-flag form
 * without data looks up the player capability and returns false if it is absent. It then calls the
 * four-argument form, whose default drops ctrl and calls the required three-argument form.
 */
package com.telvebex.ability;

import com.telvebex.capability.IPlayerData;
import com.telvebex.capability.ModCapabilities;

import net.minecraft.server.level.ServerPlayer;

public interface IAbility {
    String getId();

    String getName();

    String getCharacter();

    int getCooldownMs();

    /**
     * The default ignores both modifier flags. AbilityRegistry calls this overload when it sets a
     * cooldown.
     */
    default int getCooldownMs(boolean shifting, boolean ctrl) {
        return getCooldownMs();
    }

    double getNeCost();

    double getPeCost();

    default String getDescription() {
        return "";
    }

    boolean execute(ServerPlayer player, IPlayerData data, boolean isShiftHeld);

    default boolean execute(ServerPlayer player, IPlayerData data, boolean isShiftHeld,
            boolean isCtrlHeld) {
        return execute(player, data, isShiftHeld);
    }

    default boolean execute(ServerPlayer player, boolean isShiftHeld, boolean isCtrlHeld) {
        return player.getCapability(ModCapabilities.PLAYER_DATA)
                .map(data -> execute(player, data, isShiftHeld, isCtrlHeld))
                .orElse(false);
    }
}
