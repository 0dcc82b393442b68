// Stand-in for the game's goal (not the game's code): face the nearest entity of a class within range.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> type;
    private final float range;
    private LivingEntity seen;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> type, float range) {
        this.mob = mob;
        this.type = type;
        this.range = range;
    }

    /**
     * Starts whenever such an entity is in range, unlike the game's goal, which starts only by a
     * small chance each tick.
     */
    @Override
    public boolean canUse() {
        seen = null;
        for (LivingEntity e : mob.m_9236_().m_6443_(type, mob.m_20191_().m_82400_(range), e -> e != mob)) {
            if (seen == null || mob.m_20270_(e) < mob.m_20270_(seen)) seen = e;
        }
        return seen != null;
    }

    @Override
    public void tick() {
        double dx = seen.m_20185_() - mob.m_20185_(), dz = seen.m_20189_() - mob.m_20189_();
        mob.setYRot((float) Math.toDegrees(Math.atan2(-dx, dz)));
    }
}
