/*
 * Runs on the server and flips one of two automatic conversion flags in the sender's capability
 * data, choosing which by the boolean the client sent. It then builds a message showing the new ON
 * or OFF state for the player. Finally it sends a full SyncDataS2CPacket to that player only, so
 * the client copy matches.
 */
package com.telvebex.network;

import com.telvebex.capability.ModCapabilities;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class ToggleAutoConvertC2SPacket {
    private final boolean neToPe;
    public ToggleAutoConvertC2SPacket(boolean neToPe) { this.neToPe = neToPe; }
    public void encode(FriendlyByteBuf buf) { buf.writeBoolean(neToPe); }
    public static ToggleAutoConvertC2SPacket decode(FriendlyByteBuf buf) {
        return new ToggleAutoConvertC2SPacket(buf.readBoolean());
    }
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(cap -> {
                if (neToPe) {
                    boolean newVal = !cap.isAutoNeToPe();
                    cap.setAutoNeToPe(newVal);
                    player.m_5661_(Component.m_237113_("§dAuto NE -> PE: " + (newVal ? "§aON" : "§cOFF")), true);
                    // Turning one direction on clears the other, so after this packet the two
                    // flags are never both on, while turning one off leaves the other as it was.
                    // Example: NE->PE is on and the client sends false, so PE->NE turns on and
                    // NE->PE is cleared.
                    if (newVal) cap.setAutoPeToNe(false);
                } else {
                    boolean newVal = !cap.isAutoPeToNe();
                    cap.setAutoPeToNe(newVal);
                    player.m_5661_(Component.m_237113_("§dAuto PE -> NE: " + (newVal ? "§aON" : "§cOFF")), true);
                    if (newVal) cap.setAutoNeToPe(false);
                }
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncDataS2CPacket(cap));
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
