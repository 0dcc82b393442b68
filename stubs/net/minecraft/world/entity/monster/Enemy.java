// Stand-in for the game's marker of hostile mobs (not the game's code).
package net.minecraft.world.entity.monster;

public interface Enemy {
}
