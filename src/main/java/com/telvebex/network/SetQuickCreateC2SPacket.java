/*
 * Stores an item id in one of the player's quick-create slots on the server. The message carries
 * the slot as an int followed by the id as a string. The handler passes both values unchanged to
 * setQuickCreateSlot on the player's data.
 */
package com.telvebex.network;

import com.telvebex.capability.ModCapabilities;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SetQuickCreateC2SPacket {
    private final int slot;
    private final String itemId;

    public SetQuickCreateC2SPacket(int slot, String itemId) {
        this.slot = slot;
        this.itemId = itemId;
    }

    public static void encode(SetQuickCreateC2SPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.slot);
        buf.m_130070_(msg.itemId);
    }

    public static SetQuickCreateC2SPacket decode(FriendlyByteBuf buf) {
        return new SetQuickCreateC2SPacket(buf.readInt(), buf.m_130277_());
    }

    /**
     * setPacketHandled runs at once, while the queued work runs later on the server thread. If
     * there is no sender, the queued work does nothing.
     */
    public static void handle(SetQuickCreateC2SPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
                    data.setQuickCreateSlot(msg.slot, msg.itemId);
                });
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
