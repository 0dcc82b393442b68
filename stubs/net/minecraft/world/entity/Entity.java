// Stand-in for the game's entity (not the game's code): position, motion, look, plain physics, saving and capabilities.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Entity implements ICapabilityProvider {
    private static final AtomicInteger COUNTER = new AtomicInteger();
    private int id = COUNTER.incrementAndGet();
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private AABB bb;
    private Vec3 motion = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean onGround, noGravity, removed, shiftKeyDown;
    private Entity vehicle;
    private Component customName;
    private Pose pose = Pose.STANDING;
    private CompoundTag persistentData;
    private final Map<ResourceLocation, ICapabilityProvider> caps;
    private boolean capsValid = true;

    public int f_19797_;
    public float f_19789_;
    public boolean f_19862_, f_19863_, f_19864_;
    public final RandomSource f_19796_;
    protected final SynchedEntityData f_19804_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Here the random source is seeded from the id, so runs repeat; the game gives each entity
        // an unseeded source.
        this.f_19796_ = new RandomSource(id * 341873128712L);
        this.f_19804_ = new SynchedEntityData();
        m_6034_(0, 0, 0);
        m_8097_();
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        caps = new LinkedHashMap<>(event.getCapabilities());
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public MinecraftServer m_20194_() { return level.getServer(); }
    public EntityType<?> m_6095_() { return type; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public DamageSources m_269291_() { return level.damageSources(); }
    public SynchedEntityData getEntityData() { return f_19804_; }
    public RandomSource random() { return f_19796_; }

    public Component m_7755_() { return customName != null ? customName : Component.m_237115_(type.getDescriptionId()); }
    public void m_6593_(Component name) { this.customName = name; }
    public Component getCustomName() { return customName; }

    // ---- position and look ----
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public AABB m_20191_() { return bb; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float w = getBbWidth() / 2;
        this.bb = new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }

    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    public float getBbWidth() { return type.width(); }
    public float m_20206_() { return type.height(); }
    public float m_20192_() { return m_20206_() * 0.85f; }
    public double m_20188_() { return y + m_20192_(); }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    /**
     * The pitch is clamped to -90..90 here; the game's setter stores any finite pitch and clamps
     * only when the entity turns.
     */
    public void setXRot(float xRot) { this.xRot = Math.max(-90, Math.min(90, xRot)); }

    /** Yaw 0 looks south (+z), 90 west (-x); pitch 90 looks straight down. */
    public Vec3 m_20154_() { return lookOf(xRot, yRot); }

    public static Vec3 lookOf(float pitch, float yaw) {
        double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
        return new Vec3(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public Direction m_6350_() { return Direction.fromYRot(yRot); }
    public float m_20270_(Entity other) { return (float) m_20182_().distanceTo(other.m_20182_()); }

    public double m_20208_(double scale) { return x + (2 * f_19796_.m_188500_() - 1) * getBbWidth() * scale; }
    public double m_20187_() { return y + m_20206_() * f_19796_.m_188500_(); }
    public double m_20262_(double scale) { return z + (2 * f_19796_.m_188500_() - 1) * getBbWidth() * scale; }

    // ---- motion ----
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }
    public void m_5997_(double dx, double dy, double dz) { motion = motion.m_82520_(dx, dy, dz); }
    public boolean m_20096_() { return onGround; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isNoGravity() { return noGravity; }
    public void m_183634_() { f_19789_ = 0; }

    /**
     * Only the block at the feet is checked here, while the game tracks fluid contact across the
     * whole bounding box.
     */
    public boolean m_20069_() { return "water".equals(level.m_8055_(m_20183_()).block().fluid); }
    /** Swimming needs sprinting, which no entity in the stand-in does. */
    public boolean m_6069_() { return false; }

    // ---- state ----
    public boolean m_6084_() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void m_146870_() { removed = true; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }
    public Pose m_20089_() { return pose; }
    public void m_20124_(Pose pose) { this.pose = pose; }

    public boolean m_20159_() { return vehicle != null; }
    public Entity getVehicle() { return vehicle; }

    /**
     * Only this entity learns of the ride in this stub; the game also adds it to the vehicle's
     * passenger list and checks whether the ride is allowed.
     */
    public boolean m_20329_(Entity vehicle) {
        if (vehicle == this) return false;
        this.vehicle = vehicle;
        return true;
    }

    public void stopRiding() { vehicle = null; }

    /** Entities are not hurt unless they are living. */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    protected void m_8097_() {}

    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }

    // ---- ticking and physics ----
    public void m_8119_() {
        f_19797_++;
        if (vehicle != null) {
            if (vehicle.isRemoved() || shiftKeyDown) {
                stopRiding();
            } else {
                m_6034_(vehicle.x, vehicle.y + vehicle.m_20206_() * 0.75, vehicle.z);
                return;
            }
        }
        // Every entity falls and moves in this stub, while the game's base entity tick moves
        // nothing and leaves movement to subclasses.
        travel();
    }

    protected double gravity() { return 0.04; }

    protected void travel() {
        if (!noGravity) motion = motion.m_82520_(0, -gravity(), 0);
        move(motion);
        double drag = onGround ? 0.546 : 0.91;
        motion = new Vec3(motion.f_82479_ * drag, motion.f_82480_ * 0.98, motion.f_82481_ * drag);
    }

    /** Moves by delta, stopping at solid blocks one axis at a time; landing ends the fall. */
    public void move(Vec3 delta) {
        // Blocks count as full cubes here, with no partial shapes and no stepping up onto ledges
        // as living entities do in the game.
        AABB box = bb;
        double dy = clip(box, 1, delta.f_82480_);
        box = box.move(0, dy, 0);
        double dx = clip(box, 0, delta.f_82479_);
        box = box.move(dx, 0, 0);
        double dz = clip(box, 2, delta.f_82481_);
        f_19862_ = dx != delta.f_82479_ || dz != delta.f_82481_;
        f_19863_ = dy != delta.f_82480_;
        onGround = f_19863_ && delta.f_82480_ < 0;
        motion = new Vec3(dx != delta.f_82479_ ? 0 : motion.f_82479_, f_19863_ ? 0 : motion.f_82480_, dz != delta.f_82481_ ? 0 : motion.f_82481_);
        m_6034_(x + dx, y + dy, z + dz);
        if (onGround) {
            if (f_19789_ > 0) causeFallDamage(f_19789_);
            f_19789_ = 0;
        } else if (dy < 0) {
            f_19789_ -= dy;
        }
    }

    protected void causeFallDamage(float distance) {}

    private double clip(AABB box, int axis, double d) {
        if (d == 0) return 0;
        AABB swept = box.m_82369_(new Vec3(axis == 0 ? d : 0, axis == 1 ? d : 0, axis == 2 ? d : 0));
        for (int i = (int) Math.floor(swept.minX); i < Math.ceil(swept.maxX); i++)
            for (int j = (int) Math.floor(swept.minY); j < Math.ceil(swept.maxY); j++)
                for (int k = (int) Math.floor(swept.minZ); k < Math.ceil(swept.maxZ); k++) {
                    if (!level.m_8055_(new BlockPos(i, j, k)).block().solid) continue;
                    double[] lo = {i, j, k};
                    double[] bMin = {box.minX, box.minY, box.minZ}, bMax = {box.maxX, box.maxY, box.maxZ};
                    boolean overlaps = true;
                    for (int a = 0; a < 3; a++) {
                        if (a != axis && (bMax[a] <= lo[a] || bMin[a] >= lo[a] + 1)) overlaps = false;
                    }
                    if (!overlaps) continue;
                    if (d > 0 && lo[axis] >= bMax[axis] - 1.0E-7) d = Math.min(d, lo[axis] - bMax[axis]);
                    if (d < 0 && lo[axis] + 1 <= bMin[axis] + 1.0E-7) d = Math.max(d, lo[axis] + 1 - bMin[axis]);
                }
        return d;
    }

    // ---- saving ----
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(type)));
        return saveWithoutId(tag);
    }

    public void deserializeNBT(CompoundTag tag) { load(tag); }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Only these fields are written here; the game's entity also saves others, such as Air,
        // Fire and OnGround.
        tag.m_128365_("Pos", doubles(x, y, z));
        tag.m_128365_("Motion", doubles(motion.f_82479_, motion.f_82480_, motion.f_82481_));
        tag.m_128365_("Rotation", doubles(yRot, xRot));
        tag.m_128362_("UUID", uuid);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128379_("NoGravity", noGravity);
        // The name is stored as plain text in this stub, while the game stores it as serialized
        // JSON text.
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.copy());
        CompoundTag forgeCaps = new CompoundTag();
        caps.forEach((key, cap) -> {
            if (cap instanceof INBTSerializable<?> s) forgeCaps.m_128365_(key.toString(), s.serializeNBT());
        });
        tag.m_128365_("ForgeCaps", forgeCaps);
        m_7380_(tag);
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6), mot = tag.m_128437_("Motion", 6), rot = tag.m_128437_("Rotation", 6);
        if (pos.size() == 3) m_6034_(num(pos, 0), num(pos, 1), num(pos, 2));
        if (mot.size() == 3) motion = new Vec3(num(mot, 0), num(mot, 1), num(mot, 2));
        if (rot.size() == 2) {
            yRot = (float) num(rot, 0);
            xRot = (float) num(rot, 1);
        }
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        f_19789_ = tag.m_128457_("FallDistance");
        noGravity = tag.m_128471_("NoGravity");
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.m_128461_("CustomName"));
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData").copy();
        CompoundTag forgeCaps = tag.m_128469_("ForgeCaps");
        caps.forEach((key, cap) -> {
            if (cap instanceof INBTSerializable s && forgeCaps.m_128441_(key.toString())) s.deserializeNBT(forgeCaps.m_128423_(key.toString()));
        });
        m_7378_(tag);
    }

    protected void m_7380_(CompoundTag tag) {}

    protected void m_7378_(CompoundTag tag) {}

    private static ListTag doubles(double... values) {
        ListTag list = new ListTag();
        for (double v : values) list.add(new NumericTag((byte) 6, v));
        return list;
    }

    private static double num(ListTag list, int i) { return ((NumericTag) list.get(i)).value().doubleValue(); }

    // ---- capabilities ----
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!capsValid) return LazyOptional.empty();
        for (ICapabilityProvider provider : caps.values()) {
            LazyOptional<T> value = provider.getCapability(cap, side);
            if (value.isPresent()) return value;
        }
        return LazyOptional.empty();
    }

    public Map<ResourceLocation, ICapabilityProvider> getCapabilityProviders() { return caps; }

    public void invalidateCaps() { capsValid = false; }

    public void reviveCaps() { capsValid = true; }

    @Override public String toString() { return "#" + id + " " + ForgeRegistries.ENTITY_TYPES.getKey(type) + " " + m_20182_(); }
}
