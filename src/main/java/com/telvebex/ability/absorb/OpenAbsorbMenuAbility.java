/*
 * Sends an OpenAbsorbMenuS2CPacket directly to the player's connection so the client can open the
 * captured-mobs menu. The server does no checks and changes no player data. It always returns
 * true, so each press sets the 500 ms cooldown and the registry then syncs player data.
 */
package com.telvebex.ability.absorb;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;
import com.telvebex.network.ModNetwork;
import com.telvebex.network.OpenAbsorbMenuS2CPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;

public class OpenAbsorbMenuAbility implements IAbility {

    @Override
    public String getId() {
        return "open_absorb_menu";
    }

    @Override
    public String getName() {
        return "Absorb Menu";
    }

    @Override
    public String getCharacter() {
        return "absorb";
    }

    @Override
    public int getCooldownMs() {
        return 500;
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
        return "Open the captured mobs menu.";
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shifting) {
        // Uses sendTo with the connection and an explicit PLAY_TO_CLIENT direction, unlike the
        // PacketDistributor sends elsewhere. The packet is built with no arguments.
        ModNetwork.CHANNEL.sendTo(
                new OpenAbsorbMenuS2CPacket(),
                player.f_8906_.f_9742_,
                NetworkDirection.PLAY_TO_CLIENT);
        return true;
    }
}
