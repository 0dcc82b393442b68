// Stand-in for the game's arrow (not the game's code): hurts what it hits by its speed, sticks in blocks.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class AbstractArrow extends Projectile {
    private boolean crit;

    public AbstractArrow(EntityType<?> type, Level level) { super(type, level); }

    public void m_36762_(boolean crit) { this.crit = crit; }

    @Override protected double gravity() { return 0.05; }

    /** Damage is twice the speed, rounded up, plus one for a critical arrow. */
    @Override
    protected void m_5790_(EntityHitResult result) {
        float damage = (float) Math.ceil(m_20184_().length() * 2) + (crit ? 1 : 0);
        result.m_82443_().m_6469_(m_269291_().projectile("arrow", this, getOwner()), damage);
        m_146870_();
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        m_6034_(result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_);
        m_20256_(Vec3.f_82478_);
        m_20242_(true);
    }
}
