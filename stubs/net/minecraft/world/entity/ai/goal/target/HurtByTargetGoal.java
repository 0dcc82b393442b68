// Stand-in for the game's goal (not the game's code): target whoever last hurt this mob.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    private final Mob mob;

    public HurtByTargetGoal(Mob mob) { this.mob = mob; }

    @Override
    public boolean canUse() {
        return mob.m_21188_() != null && mob.m_21188_().m_6084_() && mob.m_21188_() != mob.m_5448_();
    }

    @Override public boolean canContinueToUse() { return false; }

    @Override public void start() { mob.m_6710_(mob.m_21188_()); }
}
