// Stand-in for the game's own content (not the game's code): registers its blocks, items and entity types with their attributes.
package standin;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Vanilla {
    private Vanilla() {}

    @SuppressWarnings("unchecked")
    static void bootstrap() {
        ForgeRegistry<Block> blocks = (ForgeRegistry<Block>) ForgeRegistries.BLOCKS;
        // Only these twelve blocks are registered, while the game registers many more, so any
        // other vanilla block id is missing from the registry here.
        Object[] blockIds = {"air", Blocks.AIR, "stone", Blocks.STONE, "bedrock", Blocks.BEDROCK, "obsidian", Blocks.OBSIDIAN,
                "grass_block", Blocks.f_50440_, "dirt", Blocks.f_50493_, "dirt_path", Blocks.f_152481_, "farmland", Blocks.f_50093_,
                "water", Blocks.WATER, "lava", Blocks.LAVA, "torch", Blocks.TORCH, "wheat", Blocks.WHEAT};
        for (int i = 0; i < blockIds.length; i += 2) blocks.register(new ResourceLocation((String) blockIds[i]), (Block) blockIds[i + 1]);

        ForgeRegistry<Item> items = (ForgeRegistry<Item>) ForgeRegistries.ITEMS;
        Items.BY_ID.forEach((id, item) -> items.register(new ResourceLocation(id), item));

        ForgeRegistry<EntityType<?>> types = (ForgeRegistry<EntityType<?>>) (Object) ForgeRegistries.ENTITY_TYPES;
        types.register(new ResourceLocation("player"), EntityType.PLAYER);
        types.register(new ResourceLocation("item"), EntityType.ITEM);
        types.register(new ResourceLocation("arrow"), EntityType.ARROW);
        types.register(new ResourceLocation("fireball"), EntityType.FIREBALL);
        types.register(new ResourceLocation("small_fireball"), EntityType.SMALL_FIREBALL);
        // id, health, attack damage, speed, width, height
        hostile(types, "zombie", 20, 3, 0.23, 0.6f, 1.95f);
        hostile(types, "drowned", 20, 3, 0.23, 0.6f, 1.95f);
        hostile(types, "skeleton", 20, 2, 0.25, 0.6f, 1.99f);
        hostile(types, "spider", 16, 2, 0.3, 1.4f, 0.9f);
        hostile(types, "enderman", 40, 7, 0.3, 0.6f, 2.9f);
        hostile(types, "witch", 26, 2, 0.25, 0.6f, 1.95f);
        hostile(types, "evoker", 24, 5, 0.5, 0.6f, 1.95f);
        EntityType<Creeper> creeper = new EntityType<>(Creeper::new, MobCategory.MONSTER, 0.6f, 1.7f);
        types.register(new ResourceLocation("creeper"), creeper);
        DefaultAttributes.put(creeper, attributes(20, 0, 0.25));
        calm(types, "bee", 10, 0.3, 0.7f, 0.6f);
        calm(types, "bat", 6, 0.3, 0.5f, 0.9f);
        calm(types, "zombie_horse", 15, 0.2, 1.4f, 1.6f);
    }

    private static AttributeSupplier attributes(double health, double damage, double speed) {
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, health).m_22268_(Attributes.f_22281_, damage)
                .m_22268_(Attributes.f_22279_, speed).m_22268_(Attributes.f_22277_, 16).m_22265_();
    }

    private static void hostile(net.minecraftforge.registries.ForgeRegistry<EntityType<?>> types, String id, double health, double damage, double speed, float w, float h) {
        EntityType<VanillaMob.Hostile> type = new EntityType<>(VanillaMob.Hostile::new, MobCategory.MONSTER, w, h);
        types.register(new ResourceLocation(id), type);
        DefaultAttributes.put(type, attributes(health, damage, speed));
    }

    private static void calm(net.minecraftforge.registries.ForgeRegistry<EntityType<?>> types, String id, double health, double speed, float w, float h) {
        EntityType<VanillaMob.Calm> type = new EntityType<>(VanillaMob.Calm::new, MobCategory.CREATURE, w, h);
        types.register(new ResourceLocation(id), type);
        DefaultAttributes.put(type, attributes(health, 2, speed));
    }
}
