// Stand-in for the game's tool tier (not the game's code).
package net.minecraft.world.item;

public interface Tier {
    float getAttackDamageBonus();
}
