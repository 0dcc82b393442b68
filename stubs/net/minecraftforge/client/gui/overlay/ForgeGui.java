// Stand-in for Forge's in-game HUD (not Forge's code); overlays draw through the GuiGraphics they are given.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
