// Stand-in for the game's particle type (not the game's code): particles are named, not drawn.
package net.minecraft.core.particles;

public interface ParticleOptions {
    String name();
}
