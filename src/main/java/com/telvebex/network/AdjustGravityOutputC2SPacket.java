/*
 * Carries one boolean from the client asking to raise or lower a gravity output value. On the
 * server, that value steps through 10, 50 and 100, but only for players whose character is
 * "gravity". The change runs inside enqueueWork and is stored in the capability data, then a
 * SyncDataS2CPacket is sent back to the same player. Other characters get no change and no sync.
 */
package com.telvebex.network;

import com.telvebex.capability.ModCapabilities;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class AdjustGravityOutputC2SPacket {
    private final boolean increase;

    public AdjustGravityOutputC2SPacket(boolean increase) {
        this.increase = increase;
    }

    public static AdjustGravityOutputC2SPacket decode(FriendlyByteBuf buf) {
        return new AdjustGravityOutputC2SPacket(buf.readBoolean());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.increase);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
                    if ("gravity".equals(data.getCharacter())) {
                        int current = data.getGravityOutput();
                        int next;
                        // Increasing goes 10 to 50 to 100, and any other value, including 100,
                        // wraps to 10. Decreasing goes 100 to 50 to 10, and any other value wraps
                        // to 100. A stored 30, for example, becomes 10 or 100.
                        if (increase) {
                            if (current == 10) next = 50;
                            else if (current == 50) next = 100;
                            else next = 10;
                        } else {
                            if (current == 100) next = 50;
                            else if (current == 50) next = 10;
                            else next = 100;
                        }
                        data.setGravityOutput(next);
                        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncDataS2CPacket(data));
                    }
                });
            }
        });
        // The packet is marked handled at once, while the queued work runs later.
        ctx.get().setPacketHandled(true);
    }
}
