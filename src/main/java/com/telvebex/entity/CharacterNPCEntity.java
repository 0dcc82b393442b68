/*
 * A Monster-based humanoid mob whose behaviour is chosen by a synced string, the character type.
 * The constructor derives the type from the registry key of its entity type, and m_8097_ supplies
 * "speed" as the default. m_7380_ and m_7378_ carry the type through save data under
 * "CharacterType", and the renderer reads it to pick a texture. On the side where the level's
 * f_46443_ is false, m_8119_ runs applyCharacterAbilities, which switches on the type to apply
 * effects, damage, teleports, pushes or explosions.
 */
package com.telvebex.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class CharacterNPCEntity extends Monster {
    private static final EntityDataAccessor<String> CHARACTER_TYPE = SynchedEntityData.m_135353_(CharacterNPCEntity.class, EntityDataSerializers.f_135030_);

    public CharacterNPCEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // A key path such as "shadow_npc" becomes type "shadow"; a path without "_npc" keeps the
        // "speed" default.
        String typeName = ForgeRegistries.ENTITY_TYPES.getKey(type).m_135815_();
        if (typeName.contains("_npc")) {
            this.setCharacterType(typeName.replace("_npc", ""));
        }
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));

        // Target selection runs separately from the movement goals above: retaliation is given 1
        // and nearest-player targeting 2.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22277_, 64.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(CHARACTER_TYPE, "speed");
    }

    public void setCharacterType(String type) {
        this.f_19804_.m_135381_(CHARACTER_TYPE, type);
    }

    public String getCharacterType() {
        return this.f_19804_.m_135370_(CHARACTER_TYPE);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The tag key here must match the one read back in m_7378_.
        tag.m_128359_("CharacterType", getCharacterType());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The check keeps the type from the constructor or the default when a tag carries no
        // "CharacterType".
        if (tag.m_128441_("CharacterType")) {
            this.setCharacterType(tag.m_128461_("CharacterType"));
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The switch below casts m_9236_() to ServerLevel to send particles, so abilities must run
        // only where f_46443_ is false.
        if (!this.m_9236_().f_46443_) {
            applyCharacterAbilities();
        }
    }

    private void applyCharacterAbilities() {
        String type = getCharacterType();
        // A type matching no case does nothing on that call.
        switch (type) {
            case "speed":
                if (this.m_5448_() != null) {
                    // The effect is reapplied on every call with duration 20, so it holds while
                    // m_5448_ is set and runs out 20 units after the target is lost.
                    this.m_7292_(new net.minecraft.world.effect.MobEffectInstance(MobEffects.f_19596_, 20, 5, false, false));
                    // Only every 40th value of f_19797_ deals the 8.0 damage to the target and
                    // sends one particle at the target's position.
                    if (this.f_19797_ % 40 == 0) {
                        this.m_5448_().m_6469_(this.m_269291_().m_269264_(), 8.0F);
                        ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123813_, this.m_5448_().m_20185_(), this.m_5448_().m_20186_(), this.m_5448_().m_20189_(), 1, 0, 0, 0, 0);
                    }
                }
                break;
            case "teleport":
                if (this.m_5448_() != null && this.f_19797_ % 30 == 0) {
                    LivingEntity target = this.m_5448_();
                    // The offset is (m_188500_() - 0.5) * 2; a draw of 0.75 gives 0.5 along x, and
                    // x and z each get their own draw, while y stays the target's own.
                    double x = target.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 2.0D;
                    double y = target.m_20186_();
                    double z = target.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 2.0D;
                    this.m_6021_(x, y, z);
                    ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123760_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, 0, 0, 0, 0);
                }
                break;
            case "shadow":
                if (this.m_5448_() != null) {
                    this.m_7292_(new net.minecraft.world.effect.MobEffectInstance(MobEffects.f_19609_, 20, 0, false, false));
                    this.m_7292_(new net.minecraft.world.effect.MobEffectInstance(MobEffects.f_19600_, 20, 2, false, false));
                }
                break;
            case "gravity":
                if (this.m_5448_() != null) {
                    if (this.f_19797_ % 20 == 0) {
                        this.m_5448_().m_7292_(new net.minecraft.world.effect.MobEffectInstance(MobEffects.f_19597_, 40, 3));
                    }
                    // Every LivingEntity found in the box grown by 10.0 is pushed except this mob
                    // and its target; the extra 0.2 added to the vertical part lifts them on each
                    // call.
                    for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(10.0D))) {
                        if (e != this && e != this.m_5448_()) {
                            net.minecraft.world.phys.Vec3 dir = this.m_20182_().m_82546_(e.m_20182_()).m_82541_().m_82490_(0.3D);
                            e.m_5997_(dir.f_82479_, dir.f_82480_ + 0.2D, dir.f_82481_);
                        }
                    }
                }
                break;
            // Unlike the cases above, the effect is applied even with no target, but the size-3.0
            // explosion with ExplosionInteraction.NONE needs a target and falls only on every 60th
            // value of f_19797_.
            case "sacrifice":
                this.m_7292_(new net.minecraft.world.effect.MobEffectInstance(MobEffects.f_19600_, 20, 3, false, false));
                if (this.m_5448_() != null && this.f_19797_ % 60 == 0) {
                    this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3.0F, Level.ExplosionInteraction.NONE);
                }
                break;
            // Both this case and "absorb" apply their effect on every call, whether or not there
            // is a target.
            case "create":
                this.m_7292_(new net.minecraft.world.effect.MobEffectInstance(MobEffects.f_19606_, 20, 1, false, false));
                break;
            case "absorb":
                this.m_7292_(new net.minecraft.world.effect.MobEffectInstance(MobEffects.f_19605_, 20, 1, false, false));
                break;
        }
    }
}
