// Stand-in for the game's mob (not the game's code): goals, a target, walking to a point, and worn equipment.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingConversionEvent;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private LivingEntity target;
    private Vec3 walkTarget;
    private double walkSpeed;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.f_46443_) m_8099_();
    }

    protected void m_8099_() {}

    public LivingEntity m_5448_() { return target; }

    /** Posts LivingChangeTargetEvent, which may cancel or change the new target. */
    public void m_6710_(LivingEntity newTarget) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, newTarget);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        target = event.getNewTarget();
    }

    /** Walk toward a point at speedModifier times the walking speed; null stops. */
    public void walkTo(Vec3 point, double speedModifier) {
        walkTarget = point;
        walkSpeed = speedModifier;
    }

    @Override
    protected void serverAiStep() {
        if (target != null && !target.m_6084_()) target = null;
        f_21346_.tick();
        f_21345_.tick();
        if (walkTarget != null) {
            Vec3 to = walkTarget.m_82546_(m_20182_());
            if (to.m_165925_() < 0.25) {
                walkTarget = null;
            } else {
                Vec3 dir = new Vec3(to.f_82479_, 0, to.f_82481_).m_82541_().m_82490_(walkSpeed * walkSpeed());
                // A pushed or pulled mob keeps its motion until it slows to its walking pace.
                if (m_20184_().m_165925_() <= dir.m_165925_()) m_20256_(new Vec3(dir.f_82479_, m_20184_().f_82480_, dir.f_82481_));
                setYRot((float) Math.toDegrees(Math.atan2(-to.f_82479_, to.f_82481_)));
            }
        }
    }

    /** Replaces this mob with one of another type, keeping place, health and name; posts LivingConversionEvent.Post. */
    public <T extends Mob> T convertTo(EntityType<T> type) {
        T outcome = type.m_20615_(m_9236_());
        outcome.m_6034_(m_20185_(), m_20186_(), m_20189_());
        outcome.m_21153_(m_21223_());
        if (getCustomName() != null) outcome.m_6593_(getCustomName());
        m_146870_();
        m_9236_().m_7967_(outcome);
        MinecraftForge.EVENT_BUS.post(new LivingConversionEvent.Post(this, outcome));
        return outcome;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("ArmorItems", stacks(armor));
        tag.m_128365_("HandItems", stacks(hands));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        ListTag armorList = tag.m_128437_("ArmorItems", 10), handList = tag.m_128437_("HandItems", 10);
        for (int i = 0; i < armor.length && i < armorList.size(); i++) armor[i] = ItemStack.of(armorList.m_128728_(i));
        for (int i = 0; i < hands.length && i < handList.size(); i++) hands[i] = ItemStack.of(handList.m_128728_(i));
    }

    private static ListTag stacks(ItemStack[] stacks) {
        ListTag list = new ListTag();
        for (ItemStack s : stacks) list.add(s.save(new CompoundTag()));
        return list;
    }
}
