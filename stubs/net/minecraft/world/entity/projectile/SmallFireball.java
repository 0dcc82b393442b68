// Stand-in for the game's small fireball (not the game's code): burns what it hits for 5.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class SmallFireball extends AbstractHurtingProjectile {
    public SmallFireball(Level level, LivingEntity owner, double dx, double dy, double dz) {
        super(EntityType.SMALL_FIREBALL, owner, dx, dy, dz, level);
    }

    @Override
    protected void m_6532_(HitResult result) {
        // Deals 5 damage but sets nothing alight, unlike the game's small fireball.
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            ((net.minecraft.world.phys.EntityHitResult) result).m_82443_().m_6469_(m_269291_().projectile("fireball", this, getOwner()), 5);
        }
        m_146870_();
    }
}
