/*
 * Turns client key presses into screens and server packets, and hides the player model while a
 * transformation is active. onKeyInput stops early when there is no player or a screen is open. It
 * then compares the conversion key with isConverting, the only state kept between events. After
 * that it checks each other binding in turn, reading the player's PLAYER_DATA capability wherever
 * the action depends on the character.
 */
package com.telvebex.event;

import com.telvebex.capability.ModCapabilities;
import com.telvebex.gui.AbsorbGuideScreen;
import com.telvebex.gui.CharacterInfoScreen;
import com.telvebex.gui.WheelScreen;
import com.telvebex.hud.HudOverlay;
import com.telvebex.init.ModKeybindings;
import com.telvebex.network.AdjustGravityOutputC2SPacket;
import com.telvebex.network.AdjustLevelC2SPacket;
import com.telvebex.network.AdjustSelectionIndexC2SPacket;
import com.telvebex.network.HealC2SPacket;
import com.telvebex.network.ModNetwork;
import com.telvebex.network.ToggleEnergyConvertC2SPacket;
import com.telvebex.network.UseAbilityC2SPacket;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "telvebex", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Last conversion state sent to the server; starting at false means nothing is sent until the
     * key first reads as down.
     */
    private static boolean isConverting = false;

    public static void registerOverlay(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("telvebex_hud", new HudOverlay());
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        // mc.f_91074_ is dereferenced below for the shift state and the capability lookups, so
        // events that arrive while it is null are ignored.
        if (mc.f_91074_ == null) return;

        // Only handle keys while no screen is open
        if (mc.f_91080_ != null) return;

        boolean shift = mc.f_91074_.m_6144_();
        boolean ctrl = Screen.m_96637_();

        // Energy Conversion (Hold Toggle)
        boolean yDown = ModKeybindings.KEY_CONVERT.m_90857_();
        // A packet goes out only when the key's state differs from the last one sent, so repeated
        // events with the same state send nothing: one packet on the change to down, one on the
        // change back.
        if (yDown != isConverting) {
            isConverting = yDown;
            // The second flag is true when either shift or ctrl is held; the ability packets below
            // keep the two apart.
            ModNetwork.CHANNEL.sendToServer(new ToggleEnergyConvertC2SPacket(isConverting, shift || ctrl));
        }

        // Ability wheels
        if (ModKeybindings.KEY_WHEEL_1.m_90859_()) mc.m_91152_(new WheelScreen(1));
        if (ModKeybindings.KEY_WHEEL_2.m_90859_()) mc.m_91152_(new WheelScreen(2));
        if (ModKeybindings.KEY_WHEEL_3.m_90859_()) mc.m_91152_(new WheelScreen(3));

        // The screen is chosen by the character string; if the capability is absent, no screen
        // opens.
        if (ModKeybindings.KEY_INFO.m_90859_()) {
            mc.f_91074_.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
                if ("absorb".equals(data.getCharacter())) {
                    mc.m_91152_(new AbsorbGuideScreen());
                } else {
                    mc.m_91152_(new CharacterInfoScreen());
                }
            });
        }

        if (ModKeybindings.KEY_SLOT_Z.m_90859_()) ModNetwork.CHANNEL.sendToServer(new UseAbilityC2SPacket(1, shift, ctrl));
        if (ModKeybindings.KEY_SLOT_X.m_90859_()) ModNetwork.CHANNEL.sendToServer(new UseAbilityC2SPacket(2, shift, ctrl));
        if (ModKeybindings.KEY_SLOT_C.m_90859_()) ModNetwork.CHANNEL.sendToServer(new UseAbilityC2SPacket(3, shift, ctrl));
        if (ModKeybindings.KEY_HEAL.m_90859_()) ModNetwork.CHANNEL.sendToServer(new HealC2SPacket());

        if (ModKeybindings.KEY_LEVEL.m_90859_()) {
            mc.f_91074_.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
                // The boolean's sense differs by branch: the gravity and selection packets get
                // true when shift is not held, while AdjustLevelC2SPacket gets true when it is.
                // Any other character falls through to the level packet.
                if ("gravity".equals(data.getCharacter())) {
                    ModNetwork.CHANNEL.sendToServer(new AdjustGravityOutputC2SPacket(!shift));
                } else if ("create".equals(data.getCharacter()) || "absorb".equals(data.getCharacter())) {
                    ModNetwork.CHANNEL.sendToServer(new AdjustSelectionIndexC2SPacket(!shift));
                } else {
                    ModNetwork.CHANNEL.sendToServer(new AdjustLevelC2SPacket(shift));
                }
            });
        }
    }

    /**
     * The mod's common classes open screens through this, passing the screen's constructor, so
     * that a dedicated server, which loads those classes too, never loads a client class.
     */
    public static void openScreen(Supplier<Screen> screen) {
        Minecraft.m_91087_().m_91152_(screen.get());
    }

    /** The client's own player, for the common packet classes; see openScreen. */
    public static Player localPlayer() {
        return Minecraft.m_91087_().f_91074_;
    }

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
            String trans = data.getActiveTransformation();
            // getActiveTransformation must not return null here, because isEmpty is called on it
            // directly.
            if (!trans.isEmpty()) {
                // Skip the normal player model while transformed
                event.setCanceled(true);
            }
        });
    }
}
