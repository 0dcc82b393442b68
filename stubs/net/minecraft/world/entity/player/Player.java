// Stand-in for the game's player (not the game's code): inventory, food, walking, attacking and its tick events.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    private final String name;
    /** Set by the host while the forward key is held. */
    public boolean walkingForward;

    protected Player(Level level, UUID id, String name) {
        super(EntityType.PLAYER, level, new AttributeSupplier.Builder()
                .m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22279_, 0.1).m_22268_(Attributes.f_22281_, 1).m_22265_());
        setUUID(id);
        this.name = name;
    }

    public Inventory m_150109_() { return inventory; }
    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }
    public FoodData m_36324_() { return foodData; }

    /** Shows a message to this player, in chat or on the action bar. */
    public void m_5661_(Component message, boolean actionBar) {}

    @Override public Component m_7755_() { return Component.m_237113_(name); }
    /**
     * Stays 1.62 in every pose; the game lowers the eye height when crouching or swimming.
     */
    @Override public float m_20192_() { return 1.62f; }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand;
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items[inventory.selected] = stack;
        else inventory.offhand = stack;
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        if (!m_9236_().f_46443_ && !isRemoved()) {
            // Only the 36 main slots get their item tick here; the game also ticks the off hand
            // and armor.
            for (int i = 0; i < inventory.items.length; i++) {
                ItemStack stack = inventory.items[i];
                if (!stack.isEmpty()) stack.m_41720_().m_6883_(stack, m_9236_(), this, i, i == inventory.selected);
            }
            foodData.tick(m_21023_(MobEffects.f_19612_));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    protected void travel() {
        if (walkingForward) {
            Vec3 look = lookOf(0, m_146908_()).m_82490_(walkSpeed());
            m_20256_(new Vec3(look.f_82479_, m_20184_().f_82480_, look.f_82481_));
        }
        super.travel();
    }

    /** Posts AttackEntityEvent; unless canceled, hits with attack damage, the held item's bonus and strength. */
    public void attack(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        ItemStack held = m_21205_();
        // Adds the held item's bonus and 3 per strength level directly; the game folds both into
        // the attack damage attribute and also scales damage by attack cooldown, critical hits and
        // enchantments.
        float damage = (float) getAttributeValue(Attributes.f_22281_) + (held.isEmpty() ? 0 : held.m_41720_().getAttackDamage()) + 3 * effectLevel(MobEffects.f_19600_);
        boolean hurt = target.m_6469_(m_269291_().m_269075_(this), damage);
        if (hurt && target instanceof LivingEntity living) {
            if (!held.isEmpty()) held.m_41720_().m_7579_(held, living, this);
            Vec3 push = target.m_20182_().m_82546_(m_20182_()).m_82541_().m_82490_(0.4);
            target.m_5997_(push.f_82479_, 0.1, push.f_82481_);
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.save());
        tag.m_128405_("SelectedItemSlot", inventory.selected);
        foodData.save(tag);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.load(tag.m_128437_("Inventory", 10));
        inventory.selected = tag.m_128451_("SelectedItemSlot");
        foodData.load(tag);
    }
}
