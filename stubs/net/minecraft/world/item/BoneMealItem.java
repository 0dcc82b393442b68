// Stand-in for the game's bone meal (not the game's code).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BoneMealItem extends Item {
    public BoneMealItem(Properties properties) { super(properties); }

    /** Grows the block if it can grow, using one from the stack; false when nothing grew. */
    public static boolean applyBonemeal(ItemStack stack, Level level, BlockPos pos, Player player) {
        BlockState state = level.m_8055_(pos);
        if (!(state.block() instanceof BonemealableBlock b) || !b.isValidBonemealTarget(level, pos, state)) return false;
        if (!level.f_46443_) b.performBonemeal(level, level.random, pos, state);
        stack.m_41774_(1);
        return true;
    }
}
