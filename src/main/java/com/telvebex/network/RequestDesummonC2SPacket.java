/*
 * Handles the client's request to recall its mobs. On the server it finds each Mob whose
 * persistent OwnerUUID equals the player's UUID and writes that mob's health into the matching
 * absorbed-mob entry. It then marks the entry as not summoned and resends the absorbed list to the
 * client.
 */
package com.telvebex.network;

import com.telvebex.capability.ModCapabilities;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class RequestDesummonC2SPacket {

    /**
     * The packet carries no fields, so nothing is written here and decode returns a fresh
     * instance.
     */
    public static void encode(RequestDesummonC2SPacket msg, FriendlyByteBuf buf) {}

    public static RequestDesummonC2SPacket decode(FriendlyByteBuf buf) {
        return new RequestDesummonC2SPacket();
    }

    public static void handle(RequestDesummonC2SPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // Desummon every owned mob within 128 blocks
            for (Entity e : player.m_9236_().m_45933_(player, player.m_20191_().m_82400_(128.0))) {
                // The key check comes first, so entities without an OwnerUUID are skipped before
                // any UUID is read.
                if (e instanceof Mob && e.getPersistentData().m_128403_("OwnerUUID") && e.getPersistentData().m_128342_("OwnerUUID").equals(player.m_20148_())) {

                    // Health and UUID are captured in locals before m_146870_ is called, and the
                    // capability update below uses these copies.
                    float currentHealth = ((Mob)e).m_21223_();
                    UUID mobUUID = e.m_20148_();
                    e.m_146870_();

                    // Update NBT data
                    player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
                        for (int i = 0; i < data.getAbsorbedMobs().size(); i++) {
                            CompoundTag tag = data.getAbsorbedMobs().get(i);
                            // Entries match on entityUUID, and entries that lack the key are left
                            // untouched.
                            if (tag.m_128403_("entityUUID") && tag.m_128342_("entityUUID").equals(mobUUID)) {
                                tag.m_128350_("health", currentHealth); // Save the leftover health!
                                data.setMobSummoned(i, false, null);
                            }
                        }
                        // This is sent once per matched mob, so recalling three mobs sends three
                        // full copies of the list.
                        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncAbsorbedMobsS2CPacket(data.getAbsorbedMobs()));
                    });
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
