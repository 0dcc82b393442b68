/*
 * Handles a client request with one boolean, true meaning decrease, that changes a setting chosen
 * by the player's character. For "speed", a speed level moves by one within 1 to 6. For
 * "teleport", a distance adjuster steps through the fixed list 5, 10, 20, 25, 30. The change runs
 * in enqueueWork, and a SyncDataS2CPacket is then sent to the sender for every character, even
 * when nothing changed.
 */
package com.telvebex.network;

import com.telvebex.capability.ModCapabilities;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class AdjustLevelC2SPacket {
    private final boolean decrease;

    public AdjustLevelC2SPacket(boolean decrease) {
        this.decrease = decrease;
    }

    public static void encode(AdjustLevelC2SPacket msg, net.minecraft.network.FriendlyByteBuf buf) {
        buf.writeBoolean(msg.decrease);
    }

    public static AdjustLevelC2SPacket decode(net.minecraft.network.FriendlyByteBuf buf) {
        return new AdjustLevelC2SPacket(buf.readBoolean());
    }

    public static void handle(AdjustLevelC2SPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
                    String character = data.getCharacter();
                    if ("speed".equals(character)) {
                        int current = data.getSpeedLevel();
                        if (msg.decrease) {
                            // Values are clamped, not wrapped: decreasing at 1 stays 1, and
                            // increasing at 6 stays 6.
                            data.setSpeedLevel(Math.max(1, current - 1));
                        } else {
                            data.setSpeedLevel(Math.min(6, current + 1));
                        }
                    } else if ("teleport".equals(character)) {
                        int current = data.getDistanceAdjuster();
                        int[] steps = {5, 10, 20, 25, 30};
                        // A linear search for the stored value. A value missing from the list,
                        // such as 15, leaves the index at -1.
                        int currentIndex = -1;
                        for (int i = 0; i < steps.length; i++) {
                            if (steps[i] == current) {
                                currentIndex = i;
                                break;
                            }
                        }
                        // An unknown value is treated as 10, at index 1. Decreasing then sets 5
                        // and increasing sets 20, so the unknown value is replaced either way.
                        if (currentIndex == -1) currentIndex = 1; // Default 10

                        if (msg.decrease) {
                            // The ends do not wrap: decreasing at 5 or increasing at 30 leaves the
                            // value unchanged.
                            if (currentIndex > 0) data.setDistanceAdjuster(steps[currentIndex - 1]);
                        } else {
                            if (currentIndex < steps.length - 1) data.setDistanceAdjuster(steps[currentIndex + 1]);
                        }
                    }
                    // This sync is sent for every character, including those with no adjustment,
                    // and then just resends the current data.
                    ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncDataS2CPacket(data));
                });
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
