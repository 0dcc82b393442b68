// Stand-in for the game's player inventory (not the game's code): 36 slots, the selected one of the first 9, and the off hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];
    public ItemStack offhand = ItemStack.f_41583_;
    public int selected;

    public Inventory() { Arrays.fill(items, ItemStack.f_41583_); }

    public ItemStack getSelected() { return items[selected]; }

    /** Adds to matching stacks first, then to empty slots; the given stack shrinks by what was taken. True when all of it fit. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.isEmpty()) return false;
        for (ItemStack s : items) {
            // Matching ignores tags and takes undamaged stacks only; the game's inventory matches
            // same item and tags, trying the selected slot first.
            if (!s.isEmpty() && s.m_41720_() == stack.m_41720_() && s.getCount() < s.getMaxStackSize() && s.getDamageValue() == 0 && stack.getDamageValue() == 0) {
                int moved = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                s.grow(moved);
                stack.m_41774_(moved);
                if (stack.isEmpty()) return true;
            }
        }
        // An empty slot takes the whole rest, even past the maximum stack size, where the game's
        // inventory splits it.
        for (int i = 0; i < items.length; i++) {
            if (items[i].isEmpty()) {
                items[i] = stack.m_41777_();
                stack.setCount(0);
                return true;
            }
        }
        return false;
    }

    public int count(net.minecraft.world.item.Item item) {
        int n = 0;
        for (ItemStack s : items) if (s.m_41720_() == item) n += s.getCount();
        return n + (offhand.m_41720_() == item ? offhand.getCount() : 0);
    }

    public ListTag save() {
        ListTag list = new ListTag();
        for (int i = 0; i < items.length; i++) {
            if (items[i].isEmpty()) continue;
            CompoundTag tag = items[i].save(new CompoundTag());
            tag.m_128405_("Slot", i);
            list.add(tag);
        }
        // The off hand is saved under slot -1 here; the game saves it under slot 150.
        if (!offhand.isEmpty()) {
            CompoundTag tag = offhand.save(new CompoundTag());
            tag.m_128405_("Slot", -1);
            list.add(tag);
        }
        return list;
    }

    public void load(ListTag list) {
        Arrays.fill(items, ItemStack.f_41583_);
        offhand = ItemStack.f_41583_;
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            int slot = tag.m_128451_("Slot");
            if (slot == -1) offhand = ItemStack.of(tag);
            else if (slot >= 0 && slot < items.length) items[slot] = ItemStack.of(tag);
        }
    }
}
