/*
 * Sets two energy conversion toggles on the sending player from the client's active and shift
 * state. Unlike the other packets shown, encode, decode and handle here are static and take the
 * message as a parameter.
 */
package com.telvebex.network;

import com.telvebex.capability.ModCapabilities;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ToggleEnergyConvertC2SPacket {

    private final boolean active;
    private final boolean shifting;

    public ToggleEnergyConvertC2SPacket(boolean active, boolean shifting) {
        this.active   = active;
        this.shifting = shifting;
    }

    public static void encode(ToggleEnergyConvertC2SPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.active);
        buf.writeBoolean(msg.shifting);
    }

    public static ToggleEnergyConvertC2SPacket decode(FriendlyByteBuf buf) {
        return new ToggleEnergyConvertC2SPacket(buf.readBoolean(), buf.readBoolean());
    }

    public static void handle(ToggleEnergyConvertC2SPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(cap -> {
                cap.setToggleActive("energy_conversion",       msg.active);
                // The shift toggle is on only when both flags are true. For example, active=true
                // with shifting=false turns energy_conversion on and the shift toggle off, and
                // active=false turns both off whatever shifting is. No sync packet is sent back.
                cap.setToggleActive("energy_conversion_shift", msg.active && msg.shifting);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
