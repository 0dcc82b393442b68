/*
 * Records which absorbed-mob index the player has chosen as the quick-summon target. The index
 * travels as a single int and is handed to setQuickSummonSlot exactly as received.
 */
package com.telvebex.network;

import com.telvebex.capability.ModCapabilities;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SetQuickSummonC2SPacket {
    private final int index;

    public SetQuickSummonC2SPacket(int index) {
        this.index = index;
    }

    public static void encode(SetQuickSummonC2SPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.index);
    }

    public static SetQuickSummonC2SPacket decode(FriendlyByteBuf buf) {
        return new SetQuickSummonC2SPacket(buf.readInt());
    }

    public static void handle(SetQuickSummonC2SPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                // If the player lacks the capability, ifPresent skips the call and the index is
                // dropped.
                player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
                    data.setQuickSummonSlot(msg.index);
                });
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
