/*
 * Lets the client put an ability name into one of three wheel slots in the sending player's
 * capability data on the server.
 */
package com.telvebex.network;

import com.telvebex.capability.ModCapabilities;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class WheelSelectC2SPacket {
    private final int wheel;
    private final String abilityName;

    public WheelSelectC2SPacket(int wheel, String abilityName) {
        this.wheel = wheel;
        this.abilityName = abilityName;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(wheel);
        buf.m_130070_(abilityName);
    }

    public static WheelSelectC2SPacket decode(FriendlyByteBuf buf) {
        return new WheelSelectC2SPacket(buf.readInt(), buf.m_130277_());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if(player != null) {
                // Only wheel numbers 1 to 3 and a non-null name are accepted, and anything else is
                // ignored without a reply. A successful change is not synced back to the client by
                // this handler.
                if (wheel < 1 || wheel > 3 || abilityName == null) return;
                player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(cap -> {
                    cap.setWheelSlot(wheel, abilityName);
                });
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
