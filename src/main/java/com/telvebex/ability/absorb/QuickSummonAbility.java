/*
 * Absorb ability with three modes chosen by the modifier flags. Shift recalls every summoned mob:
 * it saves current health back into the stored tag, removes the entity and marks the slot
 * unsummoned. Otherwise the player data's quick-summon slot selects a mob type. With ctrl and a
 * bee or bat type, a summoned mob of that type, or a freshly summoned one, is flagged Kamikaze and
 * launched along the look direction. In every other case, the next unsummoned stored mob of that
 * type is summoned, and each change to the stored list is synced to the client.
 */
package com.telvebex.ability.absorb;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;
import com.telvebex.network.ModNetwork;
import com.telvebex.network.SyncAbsorbedMobsS2CPacket;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public class QuickSummonAbility implements IAbility {

    @Override
    public String getId() {
        return "quick_summon";
    }

    @Override
    public String getName() {
        return "Quick Summon";
    }

    @Override
    public String getCharacter() {
        return "absorb";
    }

    @Override
    public int getCooldownMs() {
        return 500;
    }

    @Override
    public double getNeCost() {
        return 5;
    }

    @Override
    public double getPeCost() {
        return 0;
    }

    @Override
    public String getDescription() {
        return "Summon marked mob (Repeat for more). Shift: Recall ALL. Ctrl: Kamikaze (Bee/Bat).";
    }

    /**
     * The registry reaches the four-argument form through IAbility, so this form only serves
     * direct callers and treats ctrl as not held.
     */
    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shifting) {
        return execute(player, data, shifting, false);
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shifting, boolean ctrl) {
        // The IAbility path supplies data only when the capability is present, so this check
        // covers direct calls.
        if (data == null)
            return false;

        if (shifting) {
            // Recall ALL mobs
            boolean anyRecalled = false;
            // Every slot with a summoned flag and a stored entity UUID is recalled, not just the
            // quick-summon slot.
            for (int i = 0; i < data.getAbsorbedMobs().size(); i++) {
                CompoundTag m = data.getAbsorbedMobs().get(i);
                if (m.m_128471_("summoned") && m.m_128403_("entityUUID")) {
                    UUID entityUUID = m.m_128342_("entityUUID");
                    Entity entity = ((ServerLevel) player.m_9236_())
                            .m_8791_(entityUUID);
                    // When the lookup finds no entity, the slot is still marked unsummoned and
                    // keeps the health it already had.
                    if (entity != null) {
                        // Save current health before removing the entity
                        if (entity instanceof Mob mob) {
                            m.m_128350_("health", mob.m_21223_());
                        }
                        entity.m_146870_();
                    }
                    // Marks the slot unsummoned with no entity UUID, which makes it available to
                    // the summon loops again.
                    data.setMobSummoned(i, false, null);
                    anyRecalled = true;
                }
            }

            // When no mob was out, nothing is synced and false is returned, so the registry sets
            // no cooldown.
            if (anyRecalled) {
                ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new SyncAbsorbedMobsS2CPacket(data.getAbsorbedMobs()));
                player.m_5661_(Component.m_237113_("§aAll mobs recalled."), true);
                return true;
            }
            return false;
        }

        // Normal Summon OR Kamikaze
        int slot = data.getQuickSummonSlot();
        if (slot < 0 || slot >= data.getAbsorbedMobs().size()) {
            player.m_5661_(Component.m_237113_("§cNo Quick Summon set!"), true);
            return false;
        }

        CompoundTag mobNbt = data.getAbsorbedMobs().get(slot);
        String typeId = mobNbt.m_128461_("id");

        // KAMIKAZE LOGIC for Bee/Bat: ONLY with Ctrl key
        if (ctrl && ("minecraft:bee".equals(typeId) || "minecraft:bat".equals(typeId))) {
            // Find existing flying mob of this type
            Mob kamikazeMob = null;
            // Reuses the first summoned mob of the type that still resolves to a Mob in this
            // level, so repeated ctrl presses relaunch the same mob before a new one is summoned.
            for (int i = 0; i < data.getAbsorbedMobs().size(); i++) {
                CompoundTag m = data.getAbsorbedMobs().get(i);
                if (m.m_128461_("id").equals(typeId) && m.m_128471_("summoned") && m.m_128403_("entityUUID")) {
                    Entity entity = ((ServerLevel) player.m_9236_())
                            .m_8791_(m.m_128342_("entityUUID"));
                    if (entity instanceof Mob mob) {
                        kamikazeMob = mob;
                        break;
                    }
                }
            }

            // If no flying mob, summon new one
            if (kamikazeMob == null) {
                for (int i = 0; i < data.getAbsorbedMobs().size(); i++) {
                    CompoundTag m = data.getAbsorbedMobs().get(i);
                    if (m.m_128461_("id").equals(typeId) && !m.m_128471_("summoned")) {
                        // summonMob returns null for an unknown type or a non-Mob entity, which
                        // leads to the false return below.
                        kamikazeMob = (Mob) summonMob(player, data, i);
                        break;
                    }
                }
            }

            if (kamikazeMob != null) {
                kamikazeMob.getPersistentData().m_128379_("Kamikaze", true);
                // KamikazeTicks is reset to 0 on every launch, including the relaunch of a mob
                // that is already out.
                kamikazeMob.getPersistentData().m_128405_("KamikazeTicks", 0);

                // Launch toward look direction
                Vec3 look = player.m_20154_();
                // The launch velocity is the player's look vector scaled by 1.5.
                kamikazeMob.m_20256_(look.m_82490_(1.5));
                player.m_5661_(Component.m_237113_("§6Kamikaze Attack!"), true);
                return true;
            }
            // No cooldown and no message when there is neither a summoned mob nor an available mob
            // of the type.
            return false;
        }

        // Normal summon logic
        for (int i = 0; i < data.getAbsorbedMobs().size(); i++) {
            CompoundTag m = data.getAbsorbedMobs().get(i);
            if (m.m_128461_("id").equals(typeId) && !m.m_128471_("summoned")) {
                summonMob(player, data, i);
                return true;
            }
        }

        player.m_5661_(Component.m_237113_("§cNo more available mobs of this type!"), true);
        return false;
    }

    /**
     * Same steps as AbsorbAbility.summonMob, except that this one returns the spawned mob, or
     * null, for the kamikaze path and sends no chat message. A change to spawning or tagging has
     * to be made in both.
     */
    private Entity summonMob(ServerPlayer player, IPlayerData data, int slot) {
        CompoundTag mobNbt = data.getAbsorbedMobs().get(slot);
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES
                .getValue(new ResourceLocation(mobNbt.m_128461_("id")));
        if (type != null) {
            Entity entity = type.m_20615_(player.m_9236_());
            if (entity instanceof Mob mob) {
                BlockPos spawnPos = player.m_20183_().m_121945_(player.m_6350_());
                mob.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
                // For a recalled mob, this is the health saved at recall, not its health at
                // capture.
                mob.m_21153_(mobNbt.m_128457_("health"));
                mob.m_6593_(
                        Component.m_237113_("§6" + player.m_7755_().getString() + "'s " + mobNbt.m_128461_("name")));
                mob.getPersistentData().m_128362_("OwnerUUID", player.m_20148_());
                mob.getPersistentData().m_128379_("IsAbsorbed", true);

                if (mobNbt.m_128441_("equipment")) {
                    CompoundTag equipment = mobNbt.m_128469_("equipment");
                    mob.deserializeNBT(mob.serializeNBT().m_128391_(equipment));
                }

                player.m_9236_().m_7967_(mob);
                data.setMobSummoned(slot, true, mob.m_20148_());

                ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new SyncAbsorbedMobsS2CPacket(data.getAbsorbedMobs()));

                return mob;
            }
        }
        return null;
    }
}
