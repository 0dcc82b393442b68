// Stand-in for the game's items (not the game's code): those the mod names, and by id the ones it creates or hands out.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

public class Items {
    /** Every item here by its path in the minecraft namespace; the host registers them. */
    public static final Map<String, Item> BY_ID = new LinkedHashMap<>();

    private static Item item(String id, Item item) {
        BY_ID.put(id, item);
        return item;
    }

    private static Item item(String id) { return item(id, new Item(new Item.Properties())); }

    public static final Item f_42412_ = item("arrow", new ArrowItem(new Item.Properties()));
    public static final Item f_42583_ = item("rotten_flesh");
    public static final Item f_42584_ = item("ender_pearl", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42401_ = item("string");
    public static final Item f_42591_ = item("spider_eye");
    public static final Item f_42585_ = item("blaze_rod");
    public static final Item f_42518_ = item("slime_ball");
    public static final Item f_42542_ = item("magma_cream");
    public static final Item f_42747_ = item("totem_of_undying", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42416_ = item("iron_ingot");
    /**
     * A plain item here, so it cannot be thrown as the game's trident can.
     */
    public static final Item f_42713_ = item("trident", new Item(new Item.Properties().m_41503_(250)));
    public static final Item f_42714_ = item("phantom_membrane");
    public static final Item f_42748_ = item("shulker_shell");
    public static final Item f_42452_ = item("snowball", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_41951_ = item("wither_rose");
    public static final Item f_42499_ = item("bone_meal", new BoneMealItem(new Item.Properties()));
    public static final Item f_42025_ = item("chain");

    static {
        // These are plain 64-stack items that place nothing when used on a block; in the game a
        // bucket stacks to 16, a spyglass to 1, and seeds, saplings and blocks place.
        for (String id : new String[] {"bone", "oak_sapling", "spruce_sapling", "birch_sapling", "jungle_sapling", "acacia_sapling",
                "dark_oak_sapling", "mangrove_propagule", "cherry_sapling", "azalea", "dandelion", "poppy", "blue_orchid", "allium",
                "wheat_seeds", "pumpkin_seeds", "melon_seeds", "beetroot_seeds", "carrot", "potato", "torch", "stick", "bowl",
                "sugar_cane", "bamboo", "compass", "clock", "spyglass", "bucket", "flint", "leather", "feather", "oak_log",
                "cobblestone", "coal", "grass_block", "dirt", "stone"}) {
            item(id);
        }
        item("oak_boat", new Item(new Item.Properties().m_41487_(1)));
        item("spruce_boat", new Item(new Item.Properties().m_41487_(1)));
        item("water_bucket", new Item(new Item.Properties().m_41487_(1)));
        item("iron_hoe", new Item(new Item.Properties().m_41503_(250)));
        item("diamond_hoe", new Item(new Item.Properties().m_41503_(1561)));
        item("iron_shovel", new Item(new Item.Properties().m_41503_(250)));
        item("diamond_shovel", new Item(new Item.Properties().m_41503_(1561)));
    }
}
