// Stand-in for the game's fluid type (not the game's code).
package net.minecraft.world.level.material;

public class Fluid {
}
