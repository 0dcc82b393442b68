// Stand-in for the game's block (not the game's code): solid or not, hardness, blast resistance, light and fluid.
package net.minecraft.world.level.block;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.world.item.Item;

public class Block implements ItemLike {
    public final boolean solid;
    public final float hardness;
    public final float resistance;
    public final int light;
    public final String fluid;
    private final BlockState defaultState = new BlockState(this, 0);

    /** A hardness below 0 means unbreakable; fluid is "water", "lava" or null. */
    public Block(boolean solid, float hardness, float resistance, int light, String fluid) {
        this.solid = solid;
        this.hardness = hardness;
        this.resistance = resistance;
        this.light = light;
        this.fluid = fluid;
    }

    public BlockState m_49966_() { return defaultState; }

    /** The item of the same id, or null. */
    @Override
    public Item m_5456_() {
        return ForgeRegistries.ITEMS.getValue(ForgeRegistries.BLOCKS.getKey(this));
    }

    @Override public String toString() { return String.valueOf(ForgeRegistries.BLOCKS.getKey(this)); }
}
