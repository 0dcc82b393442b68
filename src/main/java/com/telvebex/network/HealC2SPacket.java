/*
 * An empty request packet: encode writes nothing and decode builds a fresh instance. The server
 * handler spends 10 PE to call m_5634_(2.0f) on the sender, but only when PE is at least 10 and
 * m_21223_() is below m_21233_(). The spend is followed by a SyncDataS2CPacket to that player. A
 * request that fails either check changes nothing and sends nothing.
 */
package com.telvebex.network;

import com.telvebex.capability.ModCapabilities;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class HealC2SPacket {

    public static void encode(HealC2SPacket msg, FriendlyByteBuf buffer) {
    }

    public static HealC2SPacket decode(FriendlyByteBuf buffer) {
        return new HealC2SPacket();
    }

    public static void handle(HealC2SPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
                    // Both checks must pass, so a request at 9 PE, or with m_21223_() equal to
                    // m_21233_(), does nothing.
                    if (data.getPe() >= 10 && player.m_21223_() < player.m_21233_()) {
                        data.drainPe(10.0);
                        player.m_5634_(2.0f); // Heal 1 heart
                        
                        // Sync data change
                        ModNetwork.CHANNEL.sendTo(new SyncDataS2CPacket(data), 
                            player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
                    }
                });
            }
        });
        context.setPacketHandled(true);
    }
}
