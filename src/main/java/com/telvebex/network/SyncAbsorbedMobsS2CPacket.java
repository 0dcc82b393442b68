/*
 * Copies the server's absorbed-mob list to the client. encode writes the entry count as an int and
 * then each tag, and decode reads the count and that many tags; three mobs travel as the int 3
 * followed by three tags. On the client, handle empties the list returned by the player's data and
 * adds every received tag.
 */
package com.telvebex.network;

import com.telvebex.capability.ModCapabilities;
import com.telvebex.event.ClientEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class SyncAbsorbedMobsS2CPacket {
    private final List<CompoundTag> absorbedMobs;

    /**
     * Keeps a reference to the passed list itself, not a copy.
     */
    public SyncAbsorbedMobsS2CPacket(List<CompoundTag> mobs) {
        this.absorbedMobs = mobs;
    }

    public static void encode(SyncAbsorbedMobsS2CPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.absorbedMobs.size());
        for (CompoundTag tag : msg.absorbedMobs) {
            buf.m_130079_(tag);
        }
    }

    public static SyncAbsorbedMobsS2CPacket decode(FriendlyByteBuf buf) {
        int size = buf.readInt();
        List<CompoundTag> mobs = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            mobs.add(buf.m_130260_());
        }
        return new SyncAbsorbedMobsS2CPacket(mobs);
    }

    public static void handle(SyncAbsorbedMobsS2CPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // If there is no local player, the update is dropped.
            Player player = ClientEvents.localPlayer();
            if (player != null) {
                player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
                    List<CompoundTag> current = data.getAbsorbedMobs();
                    // The list is cleared first so entries that were removed on the server do not
                    // linger. Refilling it in place keeps the same list object.
                    current.clear();
                    current.addAll(msg.absorbedMobs);
                });
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
