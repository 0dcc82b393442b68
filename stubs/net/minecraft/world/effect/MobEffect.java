// Stand-in for the game's effect (not the game's code): only a name; LivingEntity applies its work.
package net.minecraft.world.effect;

public record MobEffect(String name) {
    @Override public String toString() { return name; }
}
