// Stand-in for the game's living entity (not the game's code): health, effects, attributes, hands, hurt and death.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    protected final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    protected final ItemStack[] armor = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    private float health;
    private boolean dead;
    private LivingEntity lastHurtByMob, lastHurtMob;
    private int lastHurtByMobTime;
    private InteractionHand usedHand;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        this(type, level, DefaultAttributes.get(type));
    }

    protected LivingEntity(EntityType<?> type, Level level, AttributeSupplier supplier) {
        super(type, level);
        if (supplier == null) throw new IllegalStateException("No attributes registered for " + type);
        supplier.values().forEach((a, v) -> attributes.put(a, new AttributeInstance(v)));
        health = m_21233_();
    }

    // ---- health ----
    public float m_21223_() { return health; }
    public float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(m_21233_(), health)); }

    /**
     * No LivingHealEvent is posted here, unlike Forge, where the heal can be canceled or changed.
     */
    public void m_5634_(float amount) {
        if (health > 0) m_21153_(health + amount);
    }

    public boolean isDeadOrDying() { return dead || health <= 0; }

    @Override public boolean m_6084_() { return !isRemoved() && health > 0; }

    // ---- attributes ----
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance a = attributes.get(attribute);
        return a == null ? attribute.defaultValue() : a.getValue();
    }

    // ---- effects ----
    /** A weaker or shorter copy of a held effect does not replace it. */
    public boolean m_7292_(MobEffectInstance effect) {
        // No effect events are posted in this stub, unlike Forge, which posts MobEffectEvent when
        // an effect is added.
        MobEffectInstance held = effects.get(effect.getEffect());
        if (held != null && held.getAmplifier() > effect.getAmplifier()) return false;
        if (held != null && held.getAmplifier() == effect.getAmplifier() && held.getDuration() >= effect.getDuration()) return false;
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    /** The level of an effect (1 for amplifier 0), or 0 when not held. */
    public int effectLevel(MobEffect effect) {
        MobEffectInstance e = effects.get(effect);
        return e == null ? 0 : e.getAmplifier() + 1;
    }

    private void tickEffects() {
        int regen = effectLevel(MobEffects.f_19605_);
        if (regen > 0 && f_19797_ % Math.max(1, 50 >> (regen - 1)) == 0) m_5634_(1);
        effects.values().removeIf(e -> !e.tick());
    }

    /** Walking speed with speed and slowness applied; slowness 255 roots. */
    public double walkSpeed() {
        double speed = getAttributeValue(Attributes.f_22279_) * (1 + 0.2 * effectLevel(MobEffects.f_19596_));
        return speed * Math.max(0, 1 - 0.15 * effectLevel(MobEffects.f_19597_));
    }

    // ---- hands ----
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    public void m_21190_(InteractionHand hand) {
        // The sound is played directly here; the game instead sends an entity event to clients.
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.ITEM_BREAK, SoundSource.PLAYERS, 1, 1);
    }

    /**
     * This stub posts no use-start event and does not check for an empty hand, both of which
     * Forge's game code does.
     */
    public void startUsingItem(InteractionHand hand) {
        usedHand = hand;
        useItemRemaining = m_21120_(hand).m_41720_().m_8105_(m_21120_(hand));
    }

    public InteractionHand m_7655_() { return usedHand == null ? InteractionHand.MAIN_HAND : usedHand; }

    /** Lets go of the item in use, telling it how many use ticks were left. */
    public void releaseUsingItem() {
        if (usedHand == null) return;
        ItemStack stack = m_21120_(usedHand);
        int left = useItemRemaining;
        usedHand = null;
        stack.m_41720_().m_5551_(stack, m_9236_(), this, left);
    }

    /**
     * Always false in this stub; the game checks for ladders and similar blocks at the feet.
     */
    public boolean m_6147_() { return false; }

    public RandomSource m_217043_() { return f_19796_; }

    // ---- combat ----
    public LivingEntity m_21188_() { return lastHurtByMob; }
    public LivingEntity m_21214_() { return lastHurtMob; }

    /** Posts LivingHurtEvent, which may cancel the hurt; at 0 health the entity dies. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No armor reduction or hurt-cooldown ticks apply here; the game ignores repeated hits
        // during that cooldown.
        if (m_9236_().f_46443_ || isRemoved() || isDeadOrDying()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        amount = event.getAmount() * (float) Math.max(0, 1 - 0.2 * effectLevel(MobEffects.f_19606_));
        if (source.m_7639_() instanceof LivingEntity attacker && attacker != this) {
            lastHurtByMob = attacker;
            lastHurtByMobTime = f_19797_;
            attacker.lastHurtMob = this;
        }
        m_21153_(health - amount);
        if (health <= 0) m_6667_(source);
        return true;
    }

    /** Posts LivingDeathEvent; unless canceled the entity dies, and leaves the level if its health is gone. */
    public void m_6667_(DamageSource source) {
        if (dead || isRemoved()) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        if (health <= 0) onDied();
    }

    protected void onDied() { m_146870_(); }

    @Override
    protected void causeFallDamage(float distance) {
        // Jump boost is not subtracted from the distance here as it is in the game, and no
        // LivingFallEvent is posted.
        if (distance > 3) m_6469_(m_269291_().fall(), (float) Math.ceil(distance - 3));
    }

    /** Melee hit with the attack damage attribute and strength. */
    public boolean doHurtTarget(Entity target) {
        float damage = (float) getAttributeValue(Attributes.f_22281_) + 3 * effectLevel(MobEffects.f_19600_);
        return target.m_6469_(m_269291_().mobAttack(this), damage);
    }

    // ---- ticking ----
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        if (isRemoved()) return;
        if (!m_9236_().f_46443_) serverAiStep();
        tickEffects();
        if (usedHand != null && useItemRemaining > 0) useItemRemaining--;
        if (lastHurtByMob != null && f_19797_ - lastHurtByMobTime > 100) lastHurtByMob = null;
    }

    protected void serverAiStep() {}

    /** Levitation lifts toward 0.05 a level per tick; slow falling caps the fall; both end the fall distance. */
    @Override
    protected double gravity() {
        int levitation = effectLevel(MobEffects.f_19620_);
        boolean slow = m_20184_().f_82480_ <= 0 && m_21023_(MobEffects.f_19591_);
        if (levitation > 0 || slow) f_19789_ = 0;
        if (levitation > 0) return (m_20184_().f_82480_ - 0.05 * levitation) * 0.2;
        return slow ? 0.01 : 0.08;
    }

    /** Upward speed of a jump, with jump boost. */
    public double jumpPower() { return 0.42 + 0.1 * effectLevel(MobEffects.f_19603_); }

    // ---- saving ----
    @Override
    protected void m_7380_(CompoundTag tag) {
        // Only health is saved here; the game also writes effects and attributes.
        tag.m_128350_("Health", health);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
    }
}
