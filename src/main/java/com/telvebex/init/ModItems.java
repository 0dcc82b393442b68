/*
 * Declares the mod's items as deferred registry entries. Loading the class runs each field
 * initialiser in source order, which queues a name and a factory lambda on ITEMS. Once
 * register(bus) has attached ITEMS to the mod event bus, it builds the items inside the item
 * registry event. The entries are vanilla SwordItem and ArmorItem instances, spawn eggs tied to
 * ModEntities, custom item classes given m_41487_(1), and plain Items with default properties that
 * carry no behaviour of their own.
 */
package com.telvebex.init;

import com.telvebex.item.CharacterBookItem;
import com.telvebex.item.DarkEnergyActivationItem;
import com.telvebex.item.PeActivateItem;
import com.telvebex.item.ShadowBowItem;
import com.telvebex.item.ShadowChainItem;
import com.telvebex.item.ShadowHammerItem;
import com.telvebex.item.ShadowOrbStaffItem;
import com.telvebex.item.ZeroHungerItem;
import com.telvebex.item.create.DivineElixirItem;
import com.telvebex.item.create.EarthTillerItem;
import com.telvebex.item.create.ForceFieldEmitterItem;
import com.telvebex.item.create.GravityGliderItem;
import com.telvebex.item.create.GrowthWandItem;
import com.telvebex.item.create.MagneticCharmItem;
import com.telvebex.item.create.NightVisionLensItem;
import com.telvebex.item.create.VoidKatanaItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds every item under the "telvebex" namespace. Each field is only a handle. Its item
 * exists after the item registry event has run, and calling get() before then fails, so other
 * static initialisers must not read these fields.
 */
public class ModItems {
    /**
     * Each id becomes telvebex:<name>. Saved worlds, recipes and models refer to items by that
     * id, so renaming an entry loses existing stacks of it.
     */
    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, "telvebex");

    /**
     * ZeroHungerItem alone gives this entry its behaviour. Each lambda here builds its own new
     * Properties, so no two items share one Properties object.
     */
    public static final RegistryObject<Item> ZERO_HUNGER = ITEMS.register("zero_hunger",
        () -> new ZeroHungerItem(new Item.Properties().m_41487_(1)));

    /**
     * The factory is a lambda rather than a ready instance, so the item is only constructed while
     * the registry event runs, when the item registry accepts new entries.
     */
    public static final RegistryObject<Item> CHARACTER_BOOK = ITEMS.register("character_book",
        () -> new CharacterBookItem(new Item.Properties().m_41487_(1)));

    /**
     * SwordItem adds its 3 to the Netherite tier bonus of 4 and the base 1, giving
     * 8 attack damage. The -2.4F is applied to the base speed of 4, giving 1.6 swings per second.
     */
    public static final RegistryObject<Item> SHADOW_SWORD = ITEMS.register("shadow_sword",
        () -> new SwordItem(Tiers.NETHERITE, 3, -2.4F, new Item.Properties().m_41487_(1)));

    /**
     * ShadowHammerItem gets the same Netherite tier as the sword, but 8 and -3.2F where the sword
     * had 3 and -2.4F. What those numbers mean depends on ShadowHammerItem, which is this mod's
     * class, not vanilla.
     */
    public static final RegistryObject<Item> SHADOW_HAMMER = ITEMS.register("shadow_hammer",
        () -> new ShadowHammerItem(Tiers.NETHERITE, 8, -3.2F, new Item.Properties().m_41487_(1)));

    /**
     * This is the only entry with m_41503_ chained after m_41487_(1). Its 500 is set on the
     * Properties before ShadowBowItem is constructed.
     */
    public static final RegistryObject<Item> SHADOW_BOW = ITEMS.register("shadow_bow",
        () -> new ShadowBowItem(new Item.Properties().m_41487_(1).m_41503_(500)));

    public static final RegistryObject<Item> SHADOW_CHAIN = ITEMS.register("shadow_chain",
        () -> new ShadowChainItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> SHADOW_ORB_STAFF = ITEMS.register("shadow_orb_staff",
        () -> new ShadowOrbStaffItem(new Item.Properties().m_41487_(1)));

    /**
     * The four armour pieces differ only in ArmorItem.Type. The vanilla Netherite material
     * supplies defence by slot: 3, 8, 6 and 3 for helmet, chestplate, leggings and boots, so a
     * full set gives 20 armour points. It also supplies the material's toughness, durability and
     * repair item.
     */
    public static final RegistryObject<Item> SHADOW_HELMET = ITEMS.register("shadow_helmet",
        () -> new ArmorItem(ArmorMaterials.NETHERITE, ArmorItem.Type.HELMET, new Item.Properties().m_41487_(1)));

    /**
     * ArmorMaterials.NETHERITE is a shared vanilla constant, so these pieces also match vanilla
     * netherite armour in enchantability and equip sound.
     */
    public static final RegistryObject<Item> SHADOW_CHESTPLATE = ITEMS.register("shadow_chestplate",
        () -> new ArmorItem(ArmorMaterials.NETHERITE, ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> SHADOW_LEGGINGS = ITEMS.register("shadow_leggings",
        () -> new ArmorItem(ArmorMaterials.NETHERITE, ArmorItem.Type.LEGGINGS, new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> SHADOW_BOOTS = ITEMS.register("shadow_boots",
        () -> new ArmorItem(ArmorMaterials.NETHERITE, ArmorItem.Type.BOOTS, new Item.Properties().m_41487_(1)));

    /**
     * ForgeSpawnEggItem takes the entity type as a supplier, here a ModEntities RegistryObject, so
     * the egg can be built in the item event without holding a resolved EntityType yet. The two
     * ints are the 0xRRGGBB colours of the egg's base and its spots. m_41487_ gets 64 here instead
     * of 1.
     */
    public static final RegistryObject<Item> SPEED_NPC_EGG = ITEMS.register("speed_npc_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.SPEED_NPC, 0x00FF00, 0xFFFFFF, new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> TELEPORT_NPC_EGG = ITEMS.register("teleport_npc_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.TELEPORT_NPC, 0xAAAAAA, 0xFFFFFF, new Item.Properties().m_41487_(64)));

    /**
     * Each egg is tied to exactly one ModEntities field. A line copied without changing that field
     * gives two eggs that spawn the same entity.
     */
    public static final RegistryObject<Item> SHADOW_NPC_EGG = ITEMS.register("shadow_npc_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.SHADOW_NPC, 0x333333, 0x000000, new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> GRAVITY_NPC_EGG = ITEMS.register("gravity_npc_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.GRAVITY_NPC, 0x660066, 0xFFFFFF, new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> SACRIFICE_NPC_EGG = ITEMS.register("sacrifice_npc_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.SACRIFICE_NPC, 0xFF0000, 0x000000, new Item.Properties().m_41487_(64)));

    /**
     * Egg ids follow <kind>_npc_spawn_egg, so item model and lang files keyed by id need one entry
     * per egg.
     */
    public static final RegistryObject<Item> CREATE_NPC_EGG = ITEMS.register("create_npc_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.CREATE_NPC, 0x0000FF, 0xFFFFFF, new Item.Properties().m_41487_(64)));

    /**
     * An NPC type added in ModEntities gets no egg unless a matching entry is added here.
     */
    public static final RegistryObject<Item> ABSORB_NPC_EGG = ITEMS.register("absorb_npc_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.ABSORB_NPC, 0x663300, 0xFFFFFF, new Item.Properties().m_41487_(64)));

    // === Creation Artifacts ===
    public static final RegistryObject<Item> GROWTH_WAND = ITEMS.register("creation_growth_wand",
        () -> new GrowthWandItem(new Item.Properties().m_41487_(1)));

    /**
     * The first five artifacts carry the creation_ prefix in the id but not in the field name.
     * Code reaches them by field, while data files must use the prefixed id.
     */
    public static final RegistryObject<Item> EARTH_TILLER = ITEMS.register("creation_earth_tiller",
        () -> new EarthTillerItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> GRAVITY_GLIDER = ITEMS.register("creation_gravity_glider",
        () -> new GravityGliderItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> NIGHTVISION_LENS = ITEMS.register("creation_nightvision_lens",
        () -> new NightVisionLensItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> MAGNETIC_CHARM = ITEMS.register("creation_magnetic_charm",
        () -> new MagneticCharmItem(new Item.Properties().m_41487_(1)));

    /**
     * VOID_KATANA, FORCE_FIELD_EMITTER and DIVINE_ELIXIR come from the same create package as the
     * artifacts above but have no creation_ prefix. Their ids equal their lowercase field names.
     */
    public static final RegistryObject<Item> VOID_KATANA = ITEMS.register("void_katana",
        () -> new VoidKatanaItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> FORCE_FIELD_EMITTER = ITEMS.register("force_field_emitter",
        () -> new ForceFieldEmitterItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> DIVINE_ELIXIR = ITEMS.register("divine_elixir",
        () -> new DivineElixirItem(new Item.Properties().m_41487_(1)));

    /**
     * PE_ACTIVATE and DE_ACTIVATE keep the short ids pe_activate and de_activate. DE_ACTIVATE is
     * built from DarkEnergyActivationItem, so its field name and class name do not share a
     * spelling.
     */
    public static final RegistryObject<Item> PE_ACTIVATE = ITEMS.register("pe_activate",
        () -> new PeActivateItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> DE_ACTIVATE = ITEMS.register("de_activate",
        () -> new DarkEnergyActivationItem(new Item.Properties().m_41487_(1)));

    /**
     * Each orb is a plain Item with untouched Properties. It has no use action of its own and
     * keeps the default stack size of 64. Any effect an orb has can only come from code that
     * checks for these items.
     */
    public static final RegistryObject<Item> WOODEN_SWORD_ORB = ITEMS.register("wooden_sword_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> WOODEN_PICKAXE_ORB = ITEMS.register("wooden_pickaxe_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> WOODEN_AXE_ORB = ITEMS.register("wooden_axe_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> WOODEN_HOE_ORB = ITEMS.register("wooden_hoe_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> WOODEN_SHOVEL_ORB = ITEMS.register("wooden_shovel_orb",
        () -> new Item(new Item.Properties()));

    /**
     * Each material group lists its tool orbs, then its armour orbs where it has them, then a bare
     * <material>_orb. The wooden group pairs its tools with leather armour orbs.
     */
    public static final RegistryObject<Item> LEATHER_HELMET_ORB = ITEMS.register("leather_helmet_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> LEATHER_CHESTPLATE_ORB = ITEMS.register("leather_chestplate_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> LEATHER_LEGGINGS_ORB = ITEMS.register("leather_leggings_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> LEATHER_BOOTS_ORB = ITEMS.register("leather_boots_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> WOODEN_ORB = ITEMS.register("wooden_orb",
        () -> new Item(new Item.Properties()));
    
    public static final RegistryObject<Item> STONE_SWORD_ORB = ITEMS.register("stone_sword_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> STONE_PICKAXE_ORB = ITEMS.register("stone_pickaxe_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> STONE_AXE_ORB = ITEMS.register("stone_axe_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> STONE_HOE_ORB = ITEMS.register("stone_hoe_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> STONE_SHOVEL_ORB = ITEMS.register("stone_shovel_orb",
        () -> new Item(new Item.Properties()));
    /**
     * The stone group has its tool orbs and stone_orb but no armour orbs, so it holds six entries
     * where the other groups hold ten.
     */
    public static final RegistryObject<Item> STONE_ORB = ITEMS.register("stone_orb",
        () -> new Item(new Item.Properties()));
        
    /**
     * Iron, gold, diamond and netherite each register ten ids in the same order: five tool orbs,
     * four armour orbs, then <material>_orb.
     */
    public static final RegistryObject<Item> IRON_SWORD_ORB = ITEMS.register("iron_sword_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_PICKAXE_ORB = ITEMS.register("iron_pickaxe_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_AXE_ORB = ITEMS.register("iron_axe_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_HOE_ORB = ITEMS.register("iron_hoe_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_SHOVEL_ORB = ITEMS.register("iron_shovel_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_HELMET_ORB = ITEMS.register("iron_helmet_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_CHESTPLATE_ORB = ITEMS.register("iron_chestplate_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_LEGGINGS_ORB = ITEMS.register("iron_leggings_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_BOOTS_ORB = ITEMS.register("iron_boots_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_ORB = ITEMS.register("iron_orb",
        () -> new Item(new Item.Properties()));

    /**
     * These ids start with gold_, not golden_ as vanilla golden tools do, so data files for them
     * must use gold_.
     */
    public static final RegistryObject<Item> GOLD_SWORD_ORB = ITEMS.register("gold_sword_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GOLD_PICKAXE_ORB = ITEMS.register("gold_pickaxe_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GOLD_AXE_ORB = ITEMS.register("gold_axe_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GOLD_HOE_ORB = ITEMS.register("gold_hoe_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GOLD_SHOVEL_ORB = ITEMS.register("gold_shovel_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GOLD_HELMET_ORB = ITEMS.register("gold_helmet_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GOLD_CHESTPLATE_ORB = ITEMS.register("gold_chestplate_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GOLD_LEGGINGS_ORB = ITEMS.register("gold_leggings_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GOLD_BOOTS_ORB = ITEMS.register("gold_boots_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GOLD_ORB = ITEMS.register("gold_orb",
        () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> DIAMOND_SWORD_ORB = ITEMS.register("diamond_sword_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_PICKAXE_ORB = ITEMS.register("diamond_pickaxe_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_AXE_ORB = ITEMS.register("diamond_axe_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_HOE_ORB = ITEMS.register("diamond_hoe_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_SHOVEL_ORB = ITEMS.register("diamond_shovel_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_HELMET_ORB = ITEMS.register("diamond_helmet_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_CHESTPLATE_ORB = ITEMS.register("diamond_chestplate_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_LEGGINGS_ORB = ITEMS.register("diamond_leggings_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_BOOTS_ORB = ITEMS.register("diamond_boots_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_ORB = ITEMS.register("diamond_orb",
        () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> NETHERITE_SWORD_ORB = ITEMS.register("netherite_sword_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> NETHERITE_PICKAXE_ORB = ITEMS.register("netherite_pickaxe_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> NETHERITE_AXE_ORB = ITEMS.register("netherite_axe_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> NETHERITE_HOE_ORB = ITEMS.register("netherite_hoe_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> NETHERITE_SHOVEL_ORB = ITEMS.register("netherite_shovel_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> NETHERITE_HELMET_ORB = ITEMS.register("netherite_helmet_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> NETHERITE_CHESTPLATE_ORB = ITEMS.register("netherite_chestplate_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> NETHERITE_LEGGINGS_ORB = ITEMS.register("netherite_leggings_orb",
        () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> NETHERITE_BOOTS_ORB = ITEMS.register("netherite_boots_orb",
        () -> new Item(new Item.Properties()));
    /**
     * This is the last entry queued on ITEMS. The register call throws once the registry event has
     * fired, so a new item belongs among these static fields.
     */
    public static final RegistryObject<Item> NETHERITE_ORB = ITEMS.register("netherite_orb",
        () -> new Item(new Item.Properties()));

    /**
     * Must be given the mod event bus during mod construction, before the item registry event
     * fires. Calling this method first runs every static initialiser above, so all entries are
     * already queued when ITEMS attaches its listener.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
