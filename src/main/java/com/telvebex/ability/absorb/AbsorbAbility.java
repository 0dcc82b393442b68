/*
 * Ability with two modes chosen by the shift flag. Without shift, it pays NE to try capturing a
 * mob found along a 10-block look ray. The success chance is stepped by how much health the mob
 * has left. A capture stores the mob's type, health, name and equipment as a tag in the player
 * data, removes the mob and syncs the absorbed list to the client. With shift, it summons a stored
 * mob whose type is picked by the player data's absorb index over the distinct stored types.
 */
package com.telvebex.ability.absorb;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;
import com.telvebex.capability.PlayerData;
import com.telvebex.network.ModNetwork;
import com.telvebex.network.SyncAbsorbedMobsS2CPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public class AbsorbAbility implements IAbility {

    @Override
    public String getId() {
        return "absorb";
    }

    @Override
    public String getName() {
        return "Absorb";
    }

    @Override
    public String getCharacter() {
        return "absorb";
    }

    @Override
    public int getCooldownMs() {
        return 2000;
    }

    @Override
    public double getNeCost() {
        return 20;
    }

    @Override
    public double getPeCost() {
        return 0;
    }

    @Override
    public String getDescription() {
        return "Capture a hostile mob (Chance based on health).";
    }

    /**
     * Returns true both for a capture attempt whose roll fails and for a successful summon, so the
     * registry starts the cooldown in those cases. Every path that spends nothing returns false.
     */
    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shifting) {
        if (shifting) {
            // Summoning logic
            List<CompoundTag> mobs = data.getAbsorbedMobs();
            if (mobs.isEmpty())
                return false;

            // Get list of unique types
            List<String> uniqueTypes = new ArrayList<>();
            for (CompoundTag m : mobs) {
                String type = m.m_128461_("id");
                if (!uniqueTypes.contains(type))
                    uniqueTypes.add(type);
            }

            int idx = data.getAbsorbIndex();
            // An index outside the distinct-type list fails without any message to the player.
            if (idx < 0 || idx >= uniqueTypes.size())
                return false;
            String typeId = uniqueTypes.get(idx);

            // Find first available (not summoned) mob of this type
            for (int i = 0; i < mobs.size(); i++) {
                CompoundTag m = mobs.get(i);
                if (m.m_128461_("id").equals(typeId) && !m.m_128471_("summoned")) {
                    // The index passed is into the full mob list, not into uniqueTypes, because
                    // summonMob reads and flags that exact tag.
                    summonMob(player, data, i);
                    return true;
                }
            }
            player.m_5661_(Component.m_237113_("§cNo more available mobs of this type!"), true);
            return false;
        }

        // Absorption logic
        if (data.getNe() < getNeCost()) {
            player.m_5661_(Component.m_237113_("§cLow NE! Need " + (int) getNeCost()), true);
            return false;
        }

        Vec3 start = player.m_146892_();
        Vec3 look = player.m_20154_();
        // The search spans 10 blocks along the look direction. The filter accepts only a Mob that
        // isAbsorbable allows. The first match in the returned list is used, and the code does not
        // sort the candidates by distance.
        Vec3 end = start.m_82549_(look.m_82490_(10.0));

        // Find entity in line of sight
        Entity target = player.m_9236_().m_6249_(player,
                player.m_20191_().m_82369_(look.m_82490_(10.0)).m_82400_(1.0),
                e -> e instanceof Mob && e.m_6084_() && isAbsorbable(e)
                        && e.m_20191_().m_82371_(start, end).isPresent())
                .stream().findFirst().orElse(null);

        if (target instanceof Mob mob) {
            // Precise thresholds based on health percentage
            float healthPct = mob.m_21223_() / mob.m_21233_();
            double chance = 0.0;

            if (mob.m_21223_() <= 1.0F) {
                chance = 0.90; // 1 HP or less
            } else if (healthPct <= 0.20) {
                chance = 0.50;
            } else if (healthPct <= 0.30) {
                chance = 0.40;
            } else if (healthPct <= 0.40) {
                chance = 0.20;
            } else if (healthPct <= 0.50) {
                chance = 0.15;
            } else if (healthPct <= 0.60) {
                chance = 0.10;
            } else if (healthPct <= 0.70) {
                chance = 0.05;
            } else if (healthPct <= 0.80) {
                chance = 0.01;
            }

            // Check housing space
            String typeId = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_()).toString();
            double space = PlayerData.getMobHousingSpace(typeId);

            if (data.getTotalHousingSpace() + space > data.getMaxHousing()) {
                player.m_5661_(
                        Component.m_237113_("§cNot enough housing space (Max " + (int) data.getMaxHousing() + ")!"),
                        true);
                return false;
            }

            // Consume cost
            data.drainNe(getNeCost());

            // The roll succeeds when the random value is below chance. For example, chance 0.40
            // succeeds on rolls under 0.40, and a chance of 0 never succeeds.
            if (player.m_217043_().m_188500_() < chance) {
                CompoundTag nbt = new CompoundTag();
                nbt.m_128359_("id", typeId);
                nbt.m_128350_("health", mob.m_21223_());
                nbt.m_128359_("name", mob.m_7755_().getString());

                // Store equipment
                CompoundTag equipment = new CompoundTag();
                // Equipment is copied from the mob's serialized tag under the ArmorItems and
                // HandItems keys. summonMob later combines this tag with the new entity's data.
                equipment.m_128365_("ArmorItems", mob.serializeNBT().m_128423_("ArmorItems"));
                equipment.m_128365_("HandItems", mob.serializeNBT().m_128423_("HandItems"));
                nbt.m_128365_("equipment", equipment);

                data.addAbsorbedMob(nbt);
                ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new SyncAbsorbedMobsS2CPacket(data.getAbsorbedMobs()));

                // The world mob is removed only after its tag has been stored and synced, and from
                // here on the stored tag alone stands for it.
                mob.m_146870_();
                player.m_5661_(Component.m_237113_("§aSuccessfully absorbed " + mob.m_7755_().getString() + "!"), true);
                ((ServerLevel) player.m_9236_()).m_8767_(
                        ParticleTypes.f_123750_,
                        mob.m_20185_(), mob.m_20186_() + 1.0, mob.m_20189_(),
                        10, 0.5, 0.5, 0.5, 0.1);
                return true;
            } else {
                player.m_5661_(Component.m_237113_("§6Absorption failed! Wear them down more."), true);
                ((ServerLevel) player.m_9236_()).m_8767_(
                        ParticleTypes.f_123762_,
                        mob.m_20185_(), mob.m_20186_() + 1.0, mob.m_20189_(),
                        10, 0.3, 0.3, 0.3, 0.05);
                // A failed roll still returns true after the NE drain, so the registry starts the
                // cooldown and the attempt cannot be repeated at once.
                return true;
            }
        }

        return false;
    }

    /**
     * Recreates a mob from the tag at slot. The mob is centred on spawnPos (the +0.5 offsets),
     * given its stored health and named after the player. It is tagged with OwnerUUID and
     * IsAbsorbed in its persistent data, then added to the world. The slot is then flagged as
     * summoned with the new entity's UUID and synced. An unknown type id or a non-Mob entity does
     * nothing.
     */
    private void summonMob(ServerPlayer player, IPlayerData data, int slot) {
        CompoundTag mobNbt = data.getAbsorbedMobs().get(slot);
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES
                .getValue(new ResourceLocation(mobNbt.m_128461_("id")));
        if (type != null) {
            Entity entity = type.m_20615_(player.m_9236_());
            if (entity instanceof Mob mob) {
                BlockPos spawnPos = player.m_20183_().m_121945_(player.m_6350_());
                mob.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
                mob.m_21153_(mobNbt.m_128457_("health"));
                mob.m_6593_(
                        Component.m_237113_("§6" + player.m_7755_().getString() + "'s " + mobNbt.m_128461_("name")));
                mob.getPersistentData().m_128362_("OwnerUUID", player.m_20148_());
                mob.getPersistentData().m_128379_("IsAbsorbed", true);

                if (mobNbt.m_128441_("equipment")) {
                    CompoundTag equipment = mobNbt.m_128469_("equipment");
                    // Combines the stored equipment keys with the new mob's own serialized data
                    // and reloads the result, so the captured gear comes back.
                    mob.deserializeNBT(mob.serializeNBT().m_128391_(equipment));
                }

                player.m_9236_().m_7967_(mob);
                // This flag is what the summon loops check to skip slots that are already out.
                data.setMobSummoned(slot, true, mob.m_20148_());
                ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new SyncAbsorbedMobsS2CPacket(data.getAbsorbedMobs()));

                player.m_5661_(Component.m_237113_("§aSummoned " + mobNbt.m_128461_("name")), true);
            }
        }
    }

    /**
     * The warden is rejected before the Enemy check. Every other Enemy passes, and a fixed list of
     * non-Enemy vanilla types is also accepted.
     */
    private boolean isAbsorbable(Entity e) {
        String type = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()).toString();
        // Explicit blacklist for Warden
        if (type.equals("minecraft:warden"))
            return false;

        // Capture mostly all monsters
        if (e instanceof Enemy)
            return true; // Includes Zombies, Skeletons, etc.

        // Specific non-monster mobs that can also be absorbed
        return type.equals("minecraft:iron_golem") ||
                type.equals("minecraft:snow_golem") ||
                type.equals("minecraft:bat") ||
                type.equals("minecraft:bee") ||
                type.equals("minecraft:squid") ||
                type.equals("minecraft:guardian") ||
                type.equals("minecraft:elder_guardian") ||
                type.equals("minecraft:zombie_horse") ||
                type.equals("minecraft:skeleton_horse");
    }
}
