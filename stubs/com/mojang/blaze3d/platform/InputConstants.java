// Stand-in for the game's input kinds (not the game's code).
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM }
}
