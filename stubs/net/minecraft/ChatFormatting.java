// Stand-in for the game's text formats (not the game's code): only those the mod names.
package net.minecraft;

public enum ChatFormatting {
    GOLD('6'), GRAY('7'), DARK_RED('4'), AQUA('b'), ITALIC('o');

    private final char code;

    ChatFormatting(char code) { this.code = code; }

    @Override public String toString() { return "\u00a7" + code; }
}
