/*
 * Converts between NE and PE at a fixed rate of 2 NE to 1 PE, in the direction set by one boolean
 * from the client. NE to PE also needs isPeActive(); without it the player gets a message and
 * nothing changes. Each request converts at most one unit. No sync packet is sent from this
 * handler.
 */
package com.telvebex.network;

import com.telvebex.capability.ModCapabilities;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ConvertEnergyC2SPacket {
    private final boolean neToPe;

    public ConvertEnergyC2SPacket(boolean neToPe) {
        this.neToPe = neToPe;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.neToPe);
    }

    public static ConvertEnergyC2SPacket decode(FriendlyByteBuf buf) {
        return new ConvertEnergyC2SPacket(buf.readBoolean());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
                    if (neToPe) {
                        // PE conversion requires PE to be activated
                        if (!data.isPeActive()) {
                            player.m_5661_(net.minecraft.network.chat.Component.m_237113_("§cYour body isn't ready for PE conversion yet! §7(PE Activated advancement required)"), true);
                            return;
                        }

                        // 2 NE -> 1 PE
                        if (data.getNe() >= 2.0 && data.getPe() < data.getMaxPe()) {
                            data.drainNe(2.0);
                            data.addPe(1.0);
                        }
                    } else {
                        // 1 PE -> 2 NE
                        if (data.getPe() >= 1.0 && data.getNe() < data.getMaxNe()) {
                            data.drainPe(1.0);
                            data.addNe(2.0);
                        }
                    }
                });
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
