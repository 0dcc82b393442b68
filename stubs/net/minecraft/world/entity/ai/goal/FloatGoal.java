// Stand-in for the game's goal (not the game's code): swim up while in water.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) { this.mob = mob; }

    @Override public boolean canUse() { return mob.m_20069_(); }

    @Override public void tick() { mob.m_5997_(0, 0.04, 0); }
}
