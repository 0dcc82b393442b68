// Stand-in for the game's dropped item (not the game's code): falls, and once its pickup delay is over a touching player picks it up.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack stack = ItemStack.f_41583_;
    private int pickupDelay = 10;

    public ItemEntity(EntityType<?> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        this.stack = stack;
    }

    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
    public void m_32061_() { pickupDelay = 0; }

    /**
     * Nothing here despawns the item after 6000 ticks or merges it with like stacks, as the game's
     * dropped items do.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_ || isRemoved()) return;
        if (pickupDelay > 0) {
            pickupDelay--;
            return;
        }
        for (Player p : m_9236_().m_6443_(Player.class, m_20191_().m_82400_(1), Player::m_6084_)) {
            p.m_150109_().m_36054_(stack);
            if (stack.isEmpty()) {
                m_146870_();
                return;
            }
        }
    }

    @Override public String toString() { return super.toString() + " [" + stack + "]"; }
}
