// Stand-in for the game's crop (not the game's code): ages 0 to 7, bone meal adds 2 to 5.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends Block implements BonemealableBlock {
    public static final int MAX_AGE = 7;

    public CropBlock() { super(false, 0, 0, 0, null); }

    @Override
    public boolean isValidBonemealTarget(Level level, BlockPos pos, BlockState state) { return state.age() < MAX_AGE; }

    @Override
    public void performBonemeal(Level level, RandomSource random, BlockPos pos, BlockState state) {
        level.m_7731_(pos, state.withAge(Math.min(MAX_AGE, state.age() + 2 + random.nextInt(4))), 3);
    }
}
