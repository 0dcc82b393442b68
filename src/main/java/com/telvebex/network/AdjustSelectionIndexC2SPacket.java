/*
 * Moves a selection index forward or back by one with wrap-around, depending on the player's
 * character. For "create", it cycles over the size of CreationRegistry.ITEM_IDS. For "absorb", it
 * cycles over the distinct "id" strings in the absorbed mob tags. The buffer constructor and
 * toBytes each handle one boolean, in the same order. After the queued update, a SyncDataS2CPacket
 * goes to the sender whatever the character, and handle returns true without calling
 * setPacketHandled.
 */
package com.telvebex.network;

import com.telvebex.capability.ModCapabilities;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class AdjustSelectionIndexC2SPacket {
    private final boolean next;

    public AdjustSelectionIndexC2SPacket(boolean next) {
        this.next = next;
    }

    public AdjustSelectionIndexC2SPacket(FriendlyByteBuf buf) {
        this.next = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(next);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
                    String character = data.getCharacter();
                    if ("create".equals(character)) {
                        int size = com.telvebex.util.CreationRegistry.ITEM_IDS.size();
                        // An empty registry leaves the index unchanged and avoids a modulo by
                        // zero.
                        if (size > 0) {
                            int current = data.getCreationIndex();
                            if (next) {
                                data.setCreationIndex((current + 1) % size);
                            } else {
                                // Adding size before the modulo keeps the result non-negative.
                                // With size 4, going back from 0 gives (0 - 1 + 4) % 4 = 3.
                                data.setCreationIndex((current - 1 + size) % size);
                            }
                        }
                    } else if ("absorb".equals(character)) {
                        java.util.List<net.minecraft.nbt.CompoundTag> mobs = data.getAbsorbedMobs();
                        if (!mobs.isEmpty()) {
                            // Keeps the first occurrence of each id, in list order, so several
                            // absorbed mobs of one type count as one entry. For example, ids A, A,
                            // B give two entries.
                            java.util.List<String> uniqueTypes = new java.util.ArrayList<>();
                            java.util.Set<String> seen = new java.util.HashSet<>();
                            for (net.minecraft.nbt.CompoundTag mob : mobs) {
                                String type = mob.m_128461_("id");
                                if (seen.add(type)) uniqueTypes.add(type);
                            }
                            
                            if (!uniqueTypes.isEmpty()) {
                                int size = uniqueTypes.size();
                                // The stored index is wrapped by the new size but not checked
                                // first. An index of 5 with 3 types, moving forward, becomes (5 +
                                // 1) % 3 = 0.
                                int current = data.getAbsorbIndex();
                                if (next) {
                                    data.setAbsorbIndex((current + 1) % size);
                                } else {
                                    data.setAbsorbIndex((current - 1 + size) % size);
                                }
                            }
                        }
                    }
                    ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncDataS2CPacket(data));
                });
            }
        });
        return true;
    }
}
