// Stand-in for the game's level (not the game's code): a flat floor, placed blocks, entities, ray casts, sounds and explosions.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    /** Blocks below this height are ground: grass on top, dirt, stone, bedrock at 0 and below. */
    public static final int FLOOR = 64;
    public final boolean f_46443_;
    /**
     * A fixed seed makes every run repeat, unlike the game's level random.
     */
    public final RandomSource random = new RandomSource(42);
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> placed = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    /** Where this level reports the sounds and particles a player would notice. */
    public Consumer<String> events = line -> {};

    protected Level(boolean clientSide) { this.f_46443_ = clientSide; }

    /**
     * Null even for a server level here; in the game a server level returns its running server.
     */
    public MinecraftServer getServer() { return null; }
    public boolean m_5776_() { return f_46443_; }
    public DamageSources damageSources() { return damageSources; }

    // ---- blocks ----
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = placed.get(pos);
        if (state != null) return state;
        int y = pos.y();
        Block b = y >= FLOOR ? Blocks.AIR : y == FLOOR - 1 ? Blocks.f_50440_ : y >= FLOOR - 4 ? Blocks.f_50493_ : y > 0 ? Blocks.STONE : Blocks.BEDROCK;
        return b.m_49966_();
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        placed.put(pos, state);
        return true;
    }

    /** Breaks a block to air; with drop, its item (if it has one) falls as an item entity. */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        // Drops the item sharing the block's id rather than rolling the block's loot table as the
        // game does.
        Item item = state.block().m_5456_();
        m_7731_(pos, Blocks.AIR.m_49966_(), 3);
        if (drop && item != null && !f_46443_) m_7967_(new ItemEntity(this, pos.x() + 0.5, pos.y() + 0.25, pos.z() + 0.5, new ItemStack(item)));
        return true;
    }

    public FluidState m_6425_(BlockPos pos) { return new FluidState(m_8055_(pos).block().fluid); }

    /** Block light: the brightest placed light source less its distance in blocks; sky light is full above ground. */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        // Sky light depends only on height and block light ignores walls; in the game solid blocks
        // shade and stop light.
        if (layer == LightLayer.SKY) return pos.y() >= FLOOR ? 15 : 0;
        int light = 0;
        for (Map.Entry<BlockPos, BlockState> e : placed.entrySet()) {
            BlockPos p = e.getKey();
            int d = Math.abs(p.x() - pos.x()) + Math.abs(p.y() - pos.y()) + Math.abs(p.z() - pos.z());
            light = Math.max(light, e.getValue().block().light - d);
        }
        return light;
    }

    /** The first solid block along the segment, or a miss at its end. */
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 d = ctx.to.m_82546_(ctx.from);
        // Samples every 0.05 blocks, so a segment clipping a block's corner by less can miss it;
        // the game visits every block crossed.
        int steps = (int) Math.ceil(d.length() / 0.05);
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            Vec3 p = ctx.from.m_82549_(d.m_82490_(steps == 0 ? 0 : (double) i / steps));
            BlockPos pos = BlockPos.containing(p.f_82479_, p.f_82480_, p.f_82481_);
            if (pos.equals(last)) continue;
            last = pos;
            if (!m_8055_(pos).block().solid) continue;
            AABB box = new AABB(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1);
            Vec3 hit = box.m_82371_(ctx.from, ctx.to).orElse(p);
            return new BlockHitResult(hit, faceOf(hit, pos), pos, false);
        }
        // A miss always reports UP here; the game reports the direction nearest the segment's.
        return new BlockHitResult(ctx.to, Direction.UP, BlockPos.containing(ctx.to.f_82479_, ctx.to.f_82480_, ctx.to.f_82481_), true);
    }

    private static Direction faceOf(Vec3 hit, BlockPos pos) {
        double e = 1.0E-6;
        if (hit.f_82480_ >= pos.y() + 1 - e) return Direction.UP;
        if (hit.f_82480_ <= pos.y() + e) return Direction.DOWN;
        if (hit.f_82479_ <= pos.x() + e) return Direction.WEST;
        if (hit.f_82479_ >= pos.x() + 1 - e) return Direction.EAST;
        return hit.f_82481_ <= pos.z() + e ? Direction.NORTH : Direction.SOUTH;
    }

    // ---- entities ----
    public List<Entity> getEntities() { return entities; }

    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && !e.isRemoved() && e.m_20191_().intersects(box) && filter.test(e)) found.add(e);
        }
        return found;
    }

    public List<Entity> m_45933_(Entity except, AABB box) { return m_6249_(except, box, e -> true); }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : m_6249_(null, box, type::isInstance)) {
            if (filter.test((T) e)) found.add((T) e);
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public Player m_46003_(UUID id) {
        for (Entity e : entities) {
            if (e instanceof Player p && !e.isRemoved() && e.m_20148_().equals(id)) return p;
        }
        return null;
    }

    /** Ticks every entity in it, then drops the removed ones. */
    public void tickEntities() {
        for (Entity e : List.copyOf(entities)) {
            if (!e.isRemoved()) e.m_8119_();
        }
        entities.removeIf(Entity::isRemoved);
    }

    // ---- what a player notices ----
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        events.accept(String.format("[sound] %s at %.1f %.1f %.1f (volume %.1f, pitch %.1f)", sound.getLocation(), x, y, z, volume, pitch));
    }

    /** Client-side particles only: on the server this does nothing, as in the game. */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double vx, double vy, double vz) {
        if (f_46443_) events.accept(String.format("[particle] %s at %.1f %.1f %.1f", particle.name(), x, y, z));
    }

    /**
     * Hurts living entities within twice the radius, less with distance, and pushes them away;
     * unless the interaction is NONE it also breaks the breakable blocks within the radius.
     */
    public void m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        if (f_46443_) return;
        m_6263_(null, x, y, z, SoundEvents.EXPLODE, SoundSource.HOSTILE, 4, 1);
        events.accept(String.format("[particle] minecraft:explosion at %.1f %.1f %.1f", x, y, z));
        Vec3 center = new Vec3(x, y, z);
        Entity blame = source instanceof Projectile p && p.getOwner() != null ? p.getOwner() : source;
        double reach = radius * 2;
        for (LivingEntity e : m_6443_(LivingEntity.class, new AABB(x, y, z, x, y, z).m_82400_(reach), e -> e != source)) {
            double d = e.m_20182_().distanceTo(center) / reach;
            if (d > 1) continue;
            // Damage falls linearly with distance and ignores blocks in between, unlike the game,
            // which squares the exposure-weighted impact.
            e.m_6469_(damageSources.projectile("explosion", source, blame), (float) ((1 - d) * radius * 7 + 1));
            Vec3 push = e.m_20182_().m_82546_(center).m_82541_().m_82490_(1 - d);
            e.m_5997_(push.f_82479_, push.f_82480_ + 0.2 * (1 - d), push.f_82481_);
        }
        if (interaction == ExplosionInteraction.NONE) return;
        int r = (int) Math.ceil(radius);
        for (BlockPos pos : BlockPos.m_121940_(BlockPos.containing(x - r, y - r, z - r), BlockPos.containing(x + r, y + r, z + r))) {
            BlockState state = m_8055_(pos);
            // Breaks every block in the radius under 1200 resistance, dropping nothing; in the
            // game rays weaken through blocks and broken blocks can drop items.
            if (state.m_60795_() || state.block().hardness < 0 || state.block().resistance >= 1200) continue;
            if (new Vec3(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5).distanceTo(center) <= radius) m_7731_(pos, Blocks.AIR.m_49966_(), 3);
        }
    }

    public enum ExplosionInteraction { NONE, MOB }
}
