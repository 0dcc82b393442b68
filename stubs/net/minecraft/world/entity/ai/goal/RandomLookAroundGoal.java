// Stand-in for the game's goal (not the game's code): now and then turn to a random side.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;

    public RandomLookAroundGoal(Mob mob) { this.mob = mob; }

    @Override public boolean canUse() { return mob.random().nextInt(50) == 0; }

    @Override public boolean canContinueToUse() { return false; }

    @Override public void start() { mob.setYRot(mob.random().nextInt(360)); }
}
