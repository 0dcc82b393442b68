/*
 * Signals the client with an empty payload. encode writes nothing, decode returns a new instance,
 * and handle queues the menu opening and then marks the packet handled.
 */
package com.telvebex.network;

import com.telvebex.event.ClientEvents;
import com.telvebex.gui.CreateMenuScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries no data; on the client it opens the creation menu.
 */
public class OpenCreateMenuS2CPacket {

    public static void encode(OpenCreateMenuS2CPacket msg, FriendlyByteBuf buf) {
    }

    public static OpenCreateMenuS2CPacket decode(FriendlyByteBuf buf) {
        return new OpenCreateMenuS2CPacket();
    }

    public static void handle(OpenCreateMenuS2CPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The screen is opened through enqueueWork on the main thread, not the network thread.
        ctx.get().enqueueWork(() -> ClientEvents.openScreen(CreateMenuScreen::new));
        ctx.get().setPacketHandled(true);
    }
}
