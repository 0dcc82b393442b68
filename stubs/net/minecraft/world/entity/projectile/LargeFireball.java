// Stand-in for the game's large fireball (not the game's code): explodes with its power where it hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class LargeFireball extends AbstractHurtingProjectile {
    private final int explosionPower;

    public LargeFireball(Level level, LivingEntity owner, double dx, double dy, double dz, int power) {
        super(EntityType.FIREBALL, owner, dx, dy, dz, level);
        this.explosionPower = power;
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Explodes at the hit point; the game's fireball explodes at its own position and also
        // sets fire when mob griefing is on.
        m_9236_().m_254849_(this, result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_, explosionPower, Level.ExplosionInteraction.MOB);
        m_146870_();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        result.m_82443_().m_6469_(m_269291_().projectile("fireball", this, getOwner()), 6);
    }
}
