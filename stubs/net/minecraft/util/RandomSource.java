// Stand-in for the game's random source (not the game's code), seeded so runs repeat.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    public RandomSource(long seed) { this.random = new Random(seed); }

    public double m_188500_() { return random.nextDouble(); }

    public int nextInt(int bound) { return random.nextInt(bound); }

    public void setSeed(long seed) { random.setSeed(seed); }
}
