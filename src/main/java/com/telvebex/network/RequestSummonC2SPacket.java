/*
 * Summons one stored mob back into the world, using the index the client picked from its
 * absorbed-mob list. The server checks the index and skips entries already marked summoned. It
 * then creates an entity from the stored id, restores its stored health, name and equipment, and
 * tags it with OwnerUUID and IsAbsorbed. Finally it adds the entity to the level, records the new
 * entity's UUID in the entry and resends the list. RequestDesummonC2SPacket later finds the mob
 * again through that OwnerUUID and UUID.
 */
package com.telvebex.network;

import com.telvebex.capability.ModCapabilities;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public class RequestSummonC2SPacket {
    private final int index;

    public RequestSummonC2SPacket(int index) {
        this.index = index;
    }

    public static void encode(RequestSummonC2SPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.index);
    }

    public static RequestSummonC2SPacket decode(FriendlyByteBuf buf) {
        return new RequestSummonC2SPacket(buf.readInt());
    }

    public static void handle(RequestSummonC2SPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
                // For a list of 3 entries only indexes 0, 1 and 2 pass; negative or larger values
                // end the handler silently.
                if (msg.index < 0 || msg.index >= data.getAbsorbedMobs().size()) return;

                CompoundTag mobNbt = data.getAbsorbedMobs().get(msg.index);
                // A repeat request for a mob that is already out does nothing, so one entry never
                // produces two entities.
                if (mobNbt != null && mobNbt.m_128471_("summoned")) {
                    return;
                }

                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(mobNbt.m_128461_("id")));
                // If the id is unknown, or the entity it creates is not a Mob, the handler stops
                // here. The entry stays unsummoned and no sync is sent.
                if (type != null) {
                    Entity entity = type.m_20615_(player.m_9236_());
                    if (entity instanceof Mob mob) {
                        BlockPos spawnPos = player.m_20183_().m_121945_(player.m_6350_());
                        mob.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
                        
                        // This uses the value that the desummon handler stored under "health".
                        mob.m_21153_(mobNbt.m_128457_("health"));

                        // Renamed to match the owner!
                        mob.m_6593_(Component.m_237113_("\u00a76" + player.m_7755_().getString() + "'s " + mobNbt.m_128461_("name")));
                        
                        mob.getPersistentData().m_128362_("OwnerUUID", player.m_20148_());
                        mob.getPersistentData().m_128379_("IsAbsorbed", true);

                        // Restore equipped items!
                        if (mobNbt.m_128441_("equipment")) {
                            CompoundTag equipment = mobNbt.m_128469_("equipment");
                            // The stored equipment tag is combined with the mob's serialized data
                            // through m_128391_, then loaded back with deserializeNBT.
                            mob.deserializeNBT(mob.serializeNBT().m_128391_(equipment));
                        }

                        player.m_9236_().m_7967_(mob);
                        // The entry keeps the new entity's UUID so the desummon handler can match
                        // it by entityUUID.
                        data.setMobSummoned(msg.index, true, mob.m_20148_());

                        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncAbsorbedMobsS2CPacket(data.getAbsorbedMobs()));
                    }
                }
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
