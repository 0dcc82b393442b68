// Stand-in for the game's goal (not the game's code): walk to the target and strike it once a second within reach.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class MeleeAttackGoal extends Goal {
    private final Mob mob;
    private final double speed;
    private int cooldown;

    public MeleeAttackGoal(Mob mob, double speed, boolean followWithoutSeeing) {
        this.mob = mob;
        this.speed = speed;
    }

    @Override public boolean canUse() { return mob.m_5448_() != null && mob.m_5448_().m_6084_(); }

    @Override public void stop() { mob.walkTo(null, 0); }

    @Override
    public void tick() {
        LivingEntity target = mob.m_5448_();
        mob.walkTo(target.m_20182_(), speed);
        if (cooldown > 0) cooldown--;
        double reach = mob.getBbWidth() * 2 + target.getBbWidth();
        if (cooldown == 0 && mob.m_20182_().distanceTo(target.m_20182_()) <= reach) {
            mob.doHurtTarget(target);
            cooldown = 20;
        }
    }
}
