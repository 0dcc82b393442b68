/*
 * Carries a request from client to server to use the ability on a wheel slot, together with the
 * shift and ctrl modifier state. handle runs it on the server's work queue for the sending player.
 */
package com.telvebex.network;

import com.telvebex.ability.AbilityRegistry;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class UseAbilityC2SPacket {
    private final int wheel;
    private final boolean shifting;
    private final boolean ctrl;

    public UseAbilityC2SPacket(int wheel, boolean shifting, boolean ctrl) {
        this.wheel = wheel;
        this.shifting = shifting;
        this.ctrl = ctrl;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(wheel);
        buf.writeBoolean(shifting);
        buf.writeBoolean(ctrl);
    }

    public static UseAbilityC2SPacket decode(FriendlyByteBuf buf) {
        return new UseAbilityC2SPacket(buf.readInt(), buf.readBoolean(), buf.readBoolean());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if(player != null) {
                // The wheel number and both flags are forwarded exactly as decoded, and
                // AbilityRegistry.executeAbility decides what happens with them.
                AbilityRegistry.executeAbility(player, wheel, shifting, ctrl);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
