// Stand-in for the game's blocks (not the game's code): the floor, the blocks the mod names and a few a player places.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block(false, 0, 0, 0, null);
    public static final Block STONE = new Block(true, 1.5f, 6, 0, null);
    public static final Block BEDROCK = new Block(true, -1, 3600000, 0, null);
    public static final Block OBSIDIAN = new Block(true, 50, 1200, 0, null);
    public static final Block f_50440_ = new Block(true, 0.6f, 0.6f, 0, null);
    public static final Block f_50493_ = new Block(true, 0.5f, 0.5f, 0, null);
    public static final Block f_152481_ = new Block(true, 0.65f, 0.65f, 0, null);
    public static final Block f_50093_ = new Block(true, 0.6f, 0.6f, 0, null);
    public static final Block WATER = new Block(false, 100, 100, 0, "water");
    public static final Block LAVA = new Block(false, 100, 100, 15, "lava");
    public static final Block TORCH = new Block(false, 0, 0, 14, null);
    public static final Block WHEAT = new CropBlock();
}
