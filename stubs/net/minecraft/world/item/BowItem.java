// Stand-in for the game's bow (not the game's code): using it draws it until released.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BowItem extends Item {
    public BowItem(Properties properties) { super(properties); }

    @Override public int m_8105_(ItemStack stack) { return 72000; }

    /** The draw strength after a number of ticks: full after 20. */
    public static float m_40661_(int ticks) {
        float f = ticks / 20.0f;
        f = (f * f + f * 2) / 3;
        return Math.min(f, 1);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }
}
