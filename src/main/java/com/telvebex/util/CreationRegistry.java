/*
 * Holds a fixed table of item ids that may be created, each with a cost made of three amounts, and
 * lets callers look it up by id or by numeric position. The static block fills an
 * insertion-ordered map and then copies its keys into ITEM_IDS, so position n is the nth entry
 * added. A caller can step an integer index, turn it into an id with getItemById, then price that
 * id with getCost.
 */
package com.telvebex.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CreationRegistry {

    /**
     * Every entry in the table sets exactly one of the three amounts: the mod's own items are
     * priced in pe or de, and the vanilla items in ne.
     */
    public record Cost(double ne, double pe, double de) {}

    /**
     * LinkedHashMap keeps the order of put calls, and that order is what gives ITEM_IDS its stable
     * indices; a plain HashMap would not keep them in place.
     */
    public static final Map<String, Cost> ALLOWED_ITEMS = new LinkedHashMap<>();
    /**
     * Built once as a separate list at the end of the static block, so anything put into
     * ALLOWED_ITEMS later gets a cost from getCost but no index here.
     */
    public static final List<String> ITEM_IDS;

    static {
        // ─── telvebex mod items ────────────────────────────────
        ALLOWED_ITEMS.put("telvebex:creation_growth_wand",   new Cost(0, 100, 0));
        ALLOWED_ITEMS.put("telvebex:creation_earth_tiller",  new Cost(0, 100, 0));
        ALLOWED_ITEMS.put("telvebex:creation_gravity_glider", new Cost(0, 200, 0));
        ALLOWED_ITEMS.put("telvebex:creation_magnetic_charm", new Cost(0, 100, 0));
        ALLOWED_ITEMS.put("telvebex:creation_nightvision_lens", new Cost(0, 200, 0));

        // void_katana is the sixth entry, so getItemById(5) returns it and getCost gives 100 in
        // de.
        ALLOWED_ITEMS.put("telvebex:void_katana",              new Cost(0, 0, 100));
        ALLOWED_ITEMS.put("telvebex:force_field_emitter",      new Cost(0, 0, 150));
        ALLOWED_ITEMS.put("telvebex:divine_elixir",            new Cost(0, 0, 50));

        ALLOWED_ITEMS.put("telvebex:shadow_sword",            new Cost(0, 100, 0));
        ALLOWED_ITEMS.put("telvebex:shadow_hammer",           new Cost(0, 150, 0));
        ALLOWED_ITEMS.put("telvebex:shadow_bow",              new Cost(0, 100, 0));
        ALLOWED_ITEMS.put("telvebex:shadow_chain",            new Cost(0, 200, 0));
        ALLOWED_ITEMS.put("telvebex:shadow_orb_staff",        new Cost(0, 150, 0));
        ALLOWED_ITEMS.put("telvebex:shadow_helmet",           new Cost(0, 100, 0));
        ALLOWED_ITEMS.put("telvebex:shadow_chestplate",       new Cost(0, 100, 0));
        ALLOWED_ITEMS.put("telvebex:shadow_leggings",         new Cost(0, 100, 0));
        ALLOWED_ITEMS.put("telvebex:shadow_boots",            new Cost(0, 100, 0));

        // ─── Vanilla items ──────────────────────────
        // Combat / ammo
        ALLOWED_ITEMS.put("minecraft:arrow",             new Cost(3, 0, 0));
        // Saplings & plants
        ALLOWED_ITEMS.put("minecraft:oak_sapling",       new Cost(60, 0, 0));
        ALLOWED_ITEMS.put("minecraft:spruce_sapling",    new Cost(60, 0, 0));
        ALLOWED_ITEMS.put("minecraft:birch_sapling",     new Cost(60, 0, 0));
        ALLOWED_ITEMS.put("minecraft:jungle_sapling",    new Cost(80, 0, 0));
        ALLOWED_ITEMS.put("minecraft:acacia_sapling",    new Cost(80, 0, 0));
        ALLOWED_ITEMS.put("minecraft:dark_oak_sapling",  new Cost(100, 0, 0));
        ALLOWED_ITEMS.put("minecraft:mangrove_propagule",new Cost(100, 0, 0));
        ALLOWED_ITEMS.put("minecraft:cherry_sapling",    new Cost(100, 0, 0));
        ALLOWED_ITEMS.put("minecraft:azalea",            new Cost(80, 0, 0));
        ALLOWED_ITEMS.put("minecraft:dandelion",         new Cost(50, 0, 0));
        ALLOWED_ITEMS.put("minecraft:poppy",             new Cost(50, 0, 0));
        ALLOWED_ITEMS.put("minecraft:blue_orchid",       new Cost(60, 0, 0));
        ALLOWED_ITEMS.put("minecraft:allium",            new Cost(60, 0, 0));
        // Crop seeds
        ALLOWED_ITEMS.put("minecraft:wheat_seeds",       new Cost(50, 0, 0));
        ALLOWED_ITEMS.put("minecraft:pumpkin_seeds",     new Cost(70, 0, 0));
        ALLOWED_ITEMS.put("minecraft:melon_seeds",       new Cost(70, 0, 0));
        ALLOWED_ITEMS.put("minecraft:beetroot_seeds",    new Cost(50, 0, 0));
        ALLOWED_ITEMS.put("minecraft:carrot",            new Cost(150, 0, 0));
        ALLOWED_ITEMS.put("minecraft:potato",            new Cost(150, 0, 0));
        // Boats
        ALLOWED_ITEMS.put("minecraft:oak_boat",          new Cost(150, 0, 0));
        ALLOWED_ITEMS.put("minecraft:spruce_boat",       new Cost(150, 0, 0));
        // Basic crafting materials
        ALLOWED_ITEMS.put("minecraft:torch",             new Cost(50, 0, 0));
        ALLOWED_ITEMS.put("minecraft:stick",             new Cost(50, 0, 0));
        ALLOWED_ITEMS.put("minecraft:bowl",              new Cost(60, 0, 0));
        ALLOWED_ITEMS.put("minecraft:sugar_cane",        new Cost(80, 0, 0));
        ALLOWED_ITEMS.put("minecraft:bamboo",            new Cost(70, 0, 0));
        // Navigation
        ALLOWED_ITEMS.put("minecraft:compass",           new Cost(60, 0, 0));
        ALLOWED_ITEMS.put("minecraft:clock",             new Cost(60, 0, 0));
        ALLOWED_ITEMS.put("minecraft:spyglass",          new Cost(100, 0, 0));
        // Water/buckets
        ALLOWED_ITEMS.put("minecraft:water_bucket",      new Cost(150, 0, 0));
        ALLOWED_ITEMS.put("minecraft:bucket",            new Cost(80, 0, 0));
        // Tools & farming items
        ALLOWED_ITEMS.put("minecraft:iron_hoe",          new Cost(100, 0, 0));
        ALLOWED_ITEMS.put("minecraft:diamond_hoe",       new Cost(250, 0, 0));
        ALLOWED_ITEMS.put("minecraft:iron_shovel",       new Cost(100, 0, 0));
        ALLOWED_ITEMS.put("minecraft:diamond_shovel",    new Cost(250, 0, 0));
        // Terrain basics
        ALLOWED_ITEMS.put("minecraft:grass_block",       new Cost(50, 0, 0));
        ALLOWED_ITEMS.put("minecraft:dirt",              new Cost(40, 0, 0));
        ALLOWED_ITEMS.put("minecraft:bone_meal",         new Cost(50, 0, 0));
        ALLOWED_ITEMS.put("minecraft:bone",              new Cost(40, 0, 0));
        // Materials
        ALLOWED_ITEMS.put("minecraft:flint",             new Cost(40, 0, 0));
        ALLOWED_ITEMS.put("minecraft:leather",           new Cost(60, 0, 0));
        ALLOWED_ITEMS.put("minecraft:string",            new Cost(40, 0, 0));
        ALLOWED_ITEMS.put("minecraft:feather",           new Cost(40, 0, 0));
        // Wood & basic resources
        ALLOWED_ITEMS.put("minecraft:oak_log",           new Cost(80, 0, 0));
        ALLOWED_ITEMS.put("minecraft:cobblestone",       new Cost(40, 0, 0));
        ALLOWED_ITEMS.put("minecraft:coal",              new Cost(60, 0, 0));

        // The table holds 64 entries, so valid indices run from 0 to 63.
        ITEM_IDS = new ArrayList<>(ALLOWED_ITEMS.keySet());
    }

    /**
     * An out-of-range index returns an empty string instead of throwing. For example,
     * getItemById(0) gives the growth wand, getItemById(63) gives coal, and getItemById(64) or
     * getItemById(-1) gives the empty string.
     */
    public static String getItemById(int index) {
        if (index < 0 || index >= ITEM_IDS.size()) return "";
        return ITEM_IDS.get(index);
    }

    /**
     * An id not in the table gets a fresh all-zero cost rather than null. No listed entry costs
     * zero, but a caller must still use ALLOWED_ITEMS.containsKey to check membership rather than
     * relying on the returned value.
     */
    public static Cost getCost(String id) {
        return ALLOWED_ITEMS.getOrDefault(id, new Cost(0, 0, 0));
    }
}
