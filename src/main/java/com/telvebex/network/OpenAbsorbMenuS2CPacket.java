/*
 * Signals the client with an empty payload. encode writes nothing, decode builds a fresh instance,
 * and handle queues the screen opening before marking the packet handled.
 */
package com.telvebex.network;

import com.telvebex.event.ClientEvents;
import com.telvebex.gui.AbsorbMenuScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries no data; on the client it opens the absorb menu.
 */
public class OpenAbsorbMenuS2CPacket {

    public static void encode(OpenAbsorbMenuS2CPacket msg, FriendlyByteBuf buf) {
    }

    public static OpenAbsorbMenuS2CPacket decode(FriendlyByteBuf buf) {
        return new OpenAbsorbMenuS2CPacket();
    }

    public static void handle(OpenAbsorbMenuS2CPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the opening on the main thread instead of the network thread.
        ctx.get().enqueueWork(() -> ClientEvents.openScreen(AbsorbMenuScreen::new));
        ctx.get().setPacketHandled(true);
    }
}
