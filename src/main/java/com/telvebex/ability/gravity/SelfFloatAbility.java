/*
 * Offers two actions. Shift spends 10 DE once to set a get_down_active flag in the player's
 * persistent data, and a plain press toggles Self Float under the ability's own id. The float
 * toggle charges PE only when switching on, by gravity output tier, and switching off is free.
 * Unlike the other gravity toggles, there is no opposite variant to clear. Both paths play the
 * swoosh sound, at a lower pitch for Get Down.
 */
package com.telvebex.ability.gravity;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class SelfFloatAbility implements IAbility {
    @Override
    public String getId() {
        return "gravity_self_float";
    }

    @Override
    public String getName() {
        return "Self Float";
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
        // Every key combination uses 1 second, the same as the no-argument form.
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
        return "X: Self Float. Shift+X: Get Down.";
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean isShifting, boolean isCtrl) {
        if (isShifting) {
            // Get Down
            if (data.getDe() < 10) {
                player.m_5661_(Component.m_237113_("§cLow DE! Need 10"), true);
                return false;
            }
            data.drainDe(10);

            // The flag is only ever set here and this class never clears it; each repeated press
            // charges another 10 DE.
            player.getPersistentData().m_128379_("get_down_active", true);

            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    com.telvebex.init.ModSounds.SWOOSH.get(), net.minecraft.sounds.SoundSource.PLAYERS, 1.0f,
                    0.5f);

            return true;
        }

        // Toggle Self Float
        boolean active = !data.isToggleActive(getId());

        if (active) {
            int output = data.getGravityOutput();
            // Output 10 costs 1 PE, output 50 costs 2, and any other value costs 3.
            double cost = output == 10 ? 1 : (output == 50 ? 2 : 3);
            if (data.getPe() < cost) {
                player.m_5661_(Component.m_237113_("§cLow PE! Need " + (int) cost), true);
                return false;
            }
            data.drainPe(cost);
        }

        // The state is stored under getId(), so the key is "gravity_self_float".
        data.setToggleActive(getId(), active);
        // Toggle Activation SFX
        if (active) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    com.telvebex.init.ModSounds.SWOOSH.get(), net.minecraft.sounds.SoundSource.PLAYERS, 1.0f,
                    1.0f);
        }
        return true;
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean isShifting) {
        // The plain form routes here with ctrl false, and ctrl has no effect in this ability.
        return execute(player, data, isShifting, false);
    }
}
