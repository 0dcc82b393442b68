// Stand-in for the game's item stack (not the game's code): an item, a count and wear.
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);
    private final Item item;
    private int count;
    private int damage;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }

    /** The item, or null for an empty stack. */
    public Item m_41720_() { return isEmpty() ? null : item; }

    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { if (this != f_41583_) this.count = count; }
    public void grow(int n) { setCount(count + n); }
    public void m_41774_(int n) { setCount(count - n); }
    public int getMaxStackSize() { return isEmpty() ? 64 : item.getMaxStackSize(); }
    public int getDamageValue() { return damage; }
    public boolean m_150930_(Item other) { return !isEmpty() && item == other; }

    public ItemStack m_41777_() {
        if (isEmpty()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }

    /** Wears the stack; when it breaks it shrinks by one and onBroken runs. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Wears on either side, creative players too and with no Unbreaking; the game wears only
        // on the server, skips creative players and lets Unbreaking spare a hit.
        if (isEmpty() || item.getMaxDamage() <= 0) return;
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            m_41774_(1);
            damage = 0;
            onBroken.accept(entity);
        }
    }

    public CompoundTag save(CompoundTag tag) {
        tag.m_128359_("id", isEmpty() ? "minecraft:air" : String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        tag.m_128405_("Count", getCount());
        if (damage > 0) tag.m_128405_("Damage", damage);
        return tag;
    }

    public static ItemStack of(CompoundTag tag) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, tag.m_128451_("Count"));
        stack.damage = tag.m_128451_("Damage");
        return stack;
    }

    /**
     * The game prints only count and item; the wear and the stats are added here.
     */
    @Override public String toString() { return isEmpty() ? "empty" : count + " " + item + (damage > 0 ? " (worn " + damage + "/" + item.getMaxDamage() + ")" : "") + stats(); }

    /** The stats a tooltip shows: a sword's damage with the player's base 1 and speed, an armour piece's protection. */
    private String stats() {
        if (item instanceof SwordItem s) return String.format(" (%.1f attack damage, %.1f attack speed)", 1 + s.getAttackDamage(), s.getAttackSpeed());
        if (item instanceof ArmorItem a) return " (" + a.getDefense() + " armour, " + a.getToughness() + " toughness, " + a.getKnockbackResistance() + " knockback resistance)";
        return "";
    }
}
