// Stand-in for the game's powered projectile (not the game's code): speeds up along its power, with no gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    private final Vec3 power;

    protected AbstractHurtingProjectile(EntityType<?> type, LivingEntity owner, double dx, double dy, double dz, Level level) {
        super(type, level);
        setOwner(owner);
        m_6034_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
        this.power = new Vec3(dx, dy, dz).m_82541_().m_82490_(0.1);
    }

    @Override protected double drag() { return 0.95; }
    @Override protected Vec3 acceleration() { return power; }
}
