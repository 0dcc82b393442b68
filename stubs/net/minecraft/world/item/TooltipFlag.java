// Stand-in for the game's tooltip detail flag (not the game's code).
package net.minecraft.world.item;

public interface TooltipFlag {
}
