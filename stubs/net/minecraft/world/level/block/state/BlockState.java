// Stand-in for the game's block state (not the game's code): a block and its age.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block block, int age) {
    public boolean m_60713_(Block b) { return block == b; }
    public Block m_60734_() { return block; }
    public boolean m_60795_() { return block == Blocks.AIR; }
    public float m_60800_(Level level, BlockPos pos) { return block.hardness; }
    public BlockState withAge(int age) { return new BlockState(block, age); }

    @Override public String toString() { return block + (age > 0 ? "[age=" + age + "]" : ""); }
}
