// Stand-in for the game's goal (not the game's code): with no target, target the nearest living entity of a class within follow range.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> type;
    private T found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee) {
        this.mob = mob;
        this.type = type;
    }

    @Override
    public boolean canUse() {
        if (mob.m_5448_() != null) return false;
        found = null;
        double range = mob.getAttributeValue(Attributes.f_22277_);
        for (T e : mob.m_9236_().m_6443_(type, mob.m_20191_().m_82400_(range), e -> e != mob && e.m_6084_())) {
            if (found == null || mob.m_20270_(e) < mob.m_20270_(found)) found = e;
        }
        return found != null;
    }

    @Override public boolean canContinueToUse() { return false; }

    @Override public void start() { mob.m_6710_(found); }
}
