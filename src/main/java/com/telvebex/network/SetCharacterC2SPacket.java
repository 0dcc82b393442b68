/*
 * Sets the player's chosen character on the server, but only while a character book is held.
 * Choosing also clears wheel slots 1 to 3, resets the speed level to 1 and takes one book away.
 * encode and handle are instance methods here, and the method references in ModNetwork still fit
 * because the packet itself is passed as the first argument.
 */
package com.telvebex.network;

import com.telvebex.capability.ModCapabilities;
import com.telvebex.init.ModItems;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SetCharacterC2SPacket {
    private final String character;

    public SetCharacterC2SPacket(String character) {
        this.character = character;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(character);
    }

    public static SetCharacterC2SPacket decode(FriendlyByteBuf buf) {
        return new SetCharacterC2SPacket(buf.m_130277_());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
                // Only a player holding the book may choose; the book is used up below.
                if (!player.m_21205_().m_150930_(ModItems.CHARACTER_BOOK.get()) && !player.m_21206_().m_150930_(ModItems.CHARACTER_BOOK.get())) return;
                data.setCharacter(character);
                data.setWheelSlot(1, "");
                data.setWheelSlot(2, "");
                data.setWheelSlot(3, "");
                data.setSpeedLevel(1);

                // Consume the book from whichever hand it's in
                if (player.m_21205_().m_150930_(ModItems.CHARACTER_BOOK.get())) {
                    player.m_21205_().m_41774_(1);
                } else if (player.m_21206_().m_150930_(ModItems.CHARACTER_BOOK.get())) {
                    player.m_21206_().m_41774_(1);
                }
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
