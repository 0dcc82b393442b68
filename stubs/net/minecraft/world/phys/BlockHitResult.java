// Stand-in for the game's block hit (not the game's code).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/**
 * True fourth argument means MISS here; Minecraft's means inside, still BLOCK.
 */
public class BlockHitResult extends HitResult {
    private final BlockPos pos;
    private final Direction face;
    private final boolean miss;

    public BlockHitResult(Vec3 location, Direction face, BlockPos pos, boolean miss) {
        super(location);
        this.face = face;
        this.pos = pos;
        this.miss = miss;
    }

    public BlockPos getBlockPos() { return pos; }

    public Direction m_82434_() { return face; }

    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
