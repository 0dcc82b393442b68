// Stand-in for the game's type (not the game's code): one line of text split by the font.
package net.minecraft.util;

public interface FormattedCharSequence {
    String text();
}
