// Stand-in for the game's creeper (not the game's code): walks to its target and explodes after 30 ticks near it.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    private int swell;

    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0, false));
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        f_21346_.m_25352_(2, new HurtByTargetGoal(this));
    }

    /** Creepers do not strike; they swell instead. */
    @Override
    public boolean doHurtTarget(net.minecraft.world.entity.Entity target) { return false; }

    @Override
    protected void serverAiStep() {
        super.serverAiStep();
        LivingEntity target = m_5448_();
        // The fuse resets at once at 3 blocks or more; the game's creeper lets it fall a tick at a
        // time and swells out to 7 blocks.
        swell = target != null && m_20270_(target) < 3 ? swell + 1 : 0;
        if (swell >= 30) {
            m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), 3, Level.ExplosionInteraction.MOB);
            m_146870_();
        }
    }
}
