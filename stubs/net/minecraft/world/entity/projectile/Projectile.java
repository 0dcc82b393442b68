// Stand-in for the game's projectile (not the game's code): flies by its motion and hits the first entity or block in its path.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<?> type, Level level) { super(type, level); }

    public void setOwner(Entity owner) { this.owner = owner; }
    public Entity getOwner() { return owner; }

    /** Aims along the given look at the given speed; the stand-in shoots without spread. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        m_20256_(lookOf(xRot, yRot).m_82490_(velocity));
        setXRot(xRot);
        setYRot(yRot);
    }

    /** The owner can be hit only once the projectile has left it. */
    protected boolean canHitEntity(Entity e) {
        return e.m_6084_() && !(e instanceof Projectile) && !(e instanceof ItemEntity) && (e != owner || leftOwner);
    }

    protected double drag() { return 0.99; }

    protected Vec3 acceleration() { return isNoGravity() ? Vec3.f_82478_ : new Vec3(0, -gravity(), 0); }

    @Override
    public void m_8119_() {
        f_19797_++;
        // Clear of the owner once nothing of the box, stretched along its motion, is within 1 block of it.
        if (owner != null && !m_20191_().m_82369_(m_20184_()).m_82400_(1).intersects(owner.m_20191_())) leftOwner = true;
        Vec3 from = m_20182_(), motion = m_20184_();
        if (motion.length() > 1.0E-6) {
            Vec3 to = from.m_82549_(motion);
            BlockHitResult block = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            Vec3 end = block.m_6662_() == HitResult.Type.MISS ? to : block.m_82450_();
            EntityHitResult entity = null;
            double best = Double.MAX_VALUE;
            AABB path = m_20191_().m_82369_(end.m_82546_(from)).m_82400_(1);
            for (Entity e : m_9236_().m_6249_(this, path, this::canHitEntity)) {
                Vec3 at = e.m_20191_().m_82400_(0.3).m_82371_(from, end).orElse(null);
                if (at != null && at.distanceTo(from) < best) {
                    best = at.distanceTo(from);
                    entity = new EntityHitResult(e, at);
                }
            }
            HitResult hit = entity != null ? entity : block.m_6662_() == HitResult.Type.MISS ? null : block;
            if (hit != null) m_6532_(hit);
        }
        if (isRemoved()) return;
        Vec3 now = m_20184_();
        m_6034_(m_20185_() + now.f_82479_, m_20186_() + now.f_82480_, m_20189_() + now.f_82481_);
        m_20256_(now.m_82490_(drag()).m_82549_(acceleration()));
    }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) result);
        else if (result.m_6662_() == HitResult.Type.BLOCK) onHitBlock((BlockHitResult) result);
    }

    protected void m_5790_(EntityHitResult result) {}

    protected void onHitBlock(BlockHitResult result) {}
}
