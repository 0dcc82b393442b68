/*
 * Lets the client ask the server to create one item in exchange for energy. The server first
 * checks that the player's character is "create". It then looks up the item's cost in
 * CreationRegistry.ALLOWED_ITEMS and requires the ne, pe and de pools to each cover their share.
 * Only after the item has been added does it drain the three pools and send a SyncDataS2CPacket
 * with the new amounts.
 */
package com.telvebex.network;

import com.telvebex.capability.ModCapabilities;
import com.telvebex.util.CreationRegistry;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class RequestItemCreationC2SPacket {
    /**
     * The fields travel in declaration order: the id as a string, then three doubles.
     */
    private final String itemId;
    private final double neCost;
    private final double peCost;
    private final double deCost;

    public RequestItemCreationC2SPacket(String itemId, double neCost, double peCost, double deCost) {
        this.itemId = itemId;
        this.neCost = neCost;
        this.peCost = peCost;
        this.deCost = deCost;
    }

    public static void encode(RequestItemCreationC2SPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.itemId);
        buf.writeDouble(msg.neCost);
        buf.writeDouble(msg.peCost);
        buf.writeDouble(msg.deCost);
    }

    /**
     * Reads the fields in the same order that encode writes them. Changing one side without the
     * other misreads every field after the change.
     */
    public static RequestItemCreationC2SPacket decode(FriendlyByteBuf buf) {
        return new RequestItemCreationC2SPacket(buf.m_130277_(), buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public static void handle(RequestItemCreationC2SPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {

                    // A player with any other character, or none, gets the red message and nothing
                    // else happens.
                    if (!"create".equals(data.getCharacter())) {
                        player.m_5661_(Component.m_237113_("\u00a7cOnly the Creation character can manifest items!"), true);
                        return;
                    }

                    // The price is the server's own for an item on the creation list; any other id is refused.
                    CreationRegistry.Cost cost = CreationRegistry.ALLOWED_ITEMS.get(msg.itemId);
                    // Each pool must be at least its cost, so an exact amount is enough. For
                    // example, a cost of ne 10, pe 0, de 5 against pools of 10, 3, 4 fails only on
                    // de.
                    if (cost != null && data.getNe() >= cost.ne() && data.getPe() >= cost.pe() && data.getDe() >= cost.de()) {
                        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(msg.itemId));
                        // Energy is spent only once the item is in the inventory.
                        if (item != null && player.m_150109_().m_36054_(new ItemStack(item))) {
                            data.drainNe(cost.ne()); data.drainPe(cost.pe()); data.drainDe(cost.de());

                            ModNetwork.CHANNEL.sendTo(new SyncDataS2CPacket(data), player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
                        }
                    }
                });
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
