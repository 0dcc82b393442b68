// Stand-in for the game's goal (not the game's code): now and then, with no target, walk to a nearby dry point.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends Goal {
    private final Mob mob;
    private final double speed;
    private int walking;

    public WaterAvoidingRandomStrollGoal(Mob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
    }

    @Override public boolean canUse() { return mob.m_5448_() == null && mob.random().nextInt(120) == 0; }

    /**
     * Gives up after 60 ticks here; the game's goal keeps on until its path is done.
     */
    @Override public boolean canContinueToUse() { return mob.m_5448_() == null && walking > 0; }

    @Override
    public void start() {
        walking = 60;
        Vec3 point = mob.m_20182_().m_82520_(mob.random().nextInt(15) - 7, 0, mob.random().nextInt(15) - 7);
        BlockPos at = BlockPos.containing(point.f_82479_, point.f_82480_, point.f_82481_);
        if ("water".equals(mob.m_9236_().m_8055_(at).block().fluid)) {
            walking = 0;
        } else {
            mob.walkTo(point, speed);
        }
    }

    @Override public void tick() { walking--; }

    @Override public void stop() { mob.walkTo(null, 0); }
}
