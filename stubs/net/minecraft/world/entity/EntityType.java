// Stand-in for the game's entity type (not the game's code): a factory, a category and a size.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Entity> PLAYER = new EntityType<>(null, MobCategory.MISC, 0.6f, 1.8f);
    public static final EntityType<Entity> ITEM = new EntityType<>((t, l) -> new net.minecraft.world.entity.item.ItemEntity(t, l), MobCategory.MISC, 0.25f, 0.25f);
    public static final EntityType<Entity> ARROW = new EntityType<>((t, l) -> new net.minecraft.world.entity.projectile.AbstractArrow(t, l), MobCategory.MISC, 0.5f, 0.5f);
    public static final EntityType<Entity> FIREBALL = new EntityType<>(null, MobCategory.MISC, 1f, 1f);
    public static final EntityType<Entity> SMALL_FIREBALL = new EntityType<>(null, MobCategory.MISC, 0.3125f, 0.3125f);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    /** A new entity of this type in the level, or null for a type that is not built this way. */
    public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }

    public MobCategory getCategory() { return category; }
    public float width() { return width; }
    public float height() { return height; }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return id == null ? "entity.unregistered" : "entity." + id.getNamespace() + "." + id.m_135815_();
    }

    @Override public String toString() { return getDescriptionId(); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6f, height = 1.8f;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** The id is taken from the registry, as in the game; the name given here is not kept. */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, width, height); }
    }
}
