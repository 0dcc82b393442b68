// Stand-in for the game's client (not the game's code): the local player, its level copy, the open screen, keys, HUD and renderers.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.network.Connection;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public ClientLevel level;
    /** Whether a Ctrl key is held on the keyboard. */
    public boolean ctrlDown;
    public final int width = 400, height = 240;
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
    private Connection connection;
    private final Consumer<String> out;

    public Minecraft(Consumer<String> out) {
        this.out = out;
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }

    public Connection getConnection() { return connection; }
    public void setConnection(Connection connection) { this.connection = connection; }

    /** Opens a screen, or closes the open one with null. */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(this, width, height);
    }

    public void showMessage(String text, boolean actionBar) { out.accept((actionBar ? "[action bar] " : "[chat] ") + Font.strip(text)); }

    /** Draws the HUD overlays. */
    public GuiGraphics renderHud() {
        GuiGraphics g = new GuiGraphics();
        for (IGuiOverlay overlay : overlays.values()) overlay.render(new ForgeGui(), g, 0, width, height);
        return g;
    }

    /** Draws the HUD overlays and then the open screen, with the mouse at the given point. */
    public GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics g = renderHud();
        if (f_91080_ != null) f_91080_.m_88315_(g, mouseX, mouseY, 0);
        return g;
    }
}
