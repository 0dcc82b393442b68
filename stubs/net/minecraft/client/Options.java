// Stand-in for the game's client options (not the game's code): the one the mod reads.
package net.minecraft.client;

public class Options {
    /** Hides the HUD (F1). */
    public boolean f_92062_;
}
