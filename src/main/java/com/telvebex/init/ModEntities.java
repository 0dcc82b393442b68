/*
 * Registers one chain entity type and seven NPC types with the telvebex namespace. Every NPC type
 * is built by registerNPC from the same CharacterNPCEntity constructor and settings, differing
 * only in its name. register(bus) must be called for any of these entries to be created.
 */
package com.telvebex.init;

import com.telvebex.entity.CharacterNPCEntity;
import com.telvebex.entity.DarkChainEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Entity type registrations for all custom mobs and projectiles.
 */
public class ModEntities {
    /**
     * Declared first because the static initialisers below call ENTITIES.register and would fail
     * if this field were still null.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "telvebex");

    /**
     * Uses MISC and the arguments 0.5f, 0.5f, unlike the NPC types.
     */
    public static final RegistryObject<EntityType<DarkChainEntity>> SHADOW_CHAIN = ENTITIES.register("shadow_chain",
            () -> EntityType.Builder.<DarkChainEntity>m_20704_(DarkChainEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20712_("shadow_chain"));

    // Character NPCs
    public static final RegistryObject<EntityType<CharacterNPCEntity>> SPEED_NPC = registerNPC("speed_npc");
    public static final RegistryObject<EntityType<CharacterNPCEntity>> TELEPORT_NPC = registerNPC("teleport_npc");
    public static final RegistryObject<EntityType<CharacterNPCEntity>> SHADOW_NPC = registerNPC("shadow_npc");
    public static final RegistryObject<EntityType<CharacterNPCEntity>> GRAVITY_NPC = registerNPC("gravity_npc");
    public static final RegistryObject<EntityType<CharacterNPCEntity>> SACRIFICE_NPC = registerNPC("sacrifice_npc");
    public static final RegistryObject<EntityType<CharacterNPCEntity>> CREATE_NPC = registerNPC("create_npc");
    public static final RegistryObject<EntityType<CharacterNPCEntity>> ABSORB_NPC = registerNPC("absorb_npc");

    /**
     * Each call adds a distinct entry under the given name, which is also passed to m_20712_. All
     * entries share CharacterNPCEntity, MONSTER and the arguments 0.6f, 1.8f, so one change here
     * affects all seven NPC types.
     */
    private static RegistryObject<EntityType<CharacterNPCEntity>> registerNPC(String name) {
        return ENTITIES.register(name, () -> EntityType.Builder.<CharacterNPCEntity>m_20704_(CharacterNPCEntity::new, MobCategory.MONSTER)
                .m_20699_(0.6f, 1.8f)
                .m_20712_(name));
    }

    /**
     * Attaches ENTITIES to the given bus; without it none of the RegistryObjects above can be
     * resolved.
     */
    public static void register(IEventBus bus) {
        ENTITIES.register(bus);
    }
}
