/*
 * Sets up the one Forge channel that this mod's client and server talk over, and binds each packet
 * class to an id, a direction and its encode, decode and handle methods. Both sides report the
 * channel version string and must match it exactly for the channel to be accepted. register walks
 * the packet list once and takes ids from a shared counter, so a packet's id depends only on its
 * position in the list. Clients and servers must run the same list in the same order, or ids would
 * map to the wrong classes.
 */
package com.telvebex.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    /**
     * This is the version sent to the peer. The client and server acceptance checks are both
     * PROTOCOL::equals, so a peer reporting anything other than "1" is refused.
     */
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("telvebex", "main"),
            () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);
    /**
     * This is the next free message id. Each registration takes the current value and then
     * increments it, so the list below gets ids 0 through 16 in order. The counter is never reset,
     * so a second call to register would start at 17.
     */
    private static int packetId = 0;

    /**
     * This must run before any packet is sent or received on CHANNEL. Each entry names the side it
     * travels to: PLAY_TO_CLIENT entries are built on the server and handled on the client, and
     * PLAY_TO_SERVER entries go the other way. consumerMainThread hands the handler to the game's
     * main thread rather than running it on the network thread.
     */
    public static void register() {
        // This is id 0. Moving this entry, or inserting one above it, shifts every later id by
        // one.
        CHANNEL.messageBuilder(SyncDataS2CPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SyncDataS2CPacket::decode).encoder(SyncDataS2CPacket::encode).consumerMainThread(SyncDataS2CPacket::handle).add();
        CHANNEL.messageBuilder(UseAbilityC2SPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(UseAbilityC2SPacket::decode).encoder(UseAbilityC2SPacket::encode).consumerMainThread(UseAbilityC2SPacket::handle).add();
        CHANNEL.messageBuilder(WheelSelectC2SPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(WheelSelectC2SPacket::decode).encoder(WheelSelectC2SPacket::encode).consumerMainThread(WheelSelectC2SPacket::handle).add();
        CHANNEL.messageBuilder(SetCharacterC2SPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(SetCharacterC2SPacket::decode).encoder(SetCharacterC2SPacket::encode).consumerMainThread(SetCharacterC2SPacket::handle).add();
        CHANNEL.messageBuilder(ToggleEnergyConvertC2SPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(ToggleEnergyConvertC2SPacket::decode).encoder(ToggleEnergyConvertC2SPacket::encode).consumerMainThread(ToggleEnergyConvertC2SPacket::handle).add();
        CHANNEL.messageBuilder(HealC2SPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(HealC2SPacket::decode).encoder(HealC2SPacket::encode).consumerMainThread(HealC2SPacket::handle).add();
        CHANNEL.messageBuilder(SetQuickCreateC2SPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(SetQuickCreateC2SPacket::decode).encoder(SetQuickCreateC2SPacket::encode).consumerMainThread(SetQuickCreateC2SPacket::handle).add();
        CHANNEL.messageBuilder(RequestItemCreationC2SPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(RequestItemCreationC2SPacket::decode).encoder(RequestItemCreationC2SPacket::encode).consumerMainThread(RequestItemCreationC2SPacket::handle).add();
        CHANNEL.messageBuilder(OpenCreateMenuS2CPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(OpenCreateMenuS2CPacket::decode).encoder(OpenCreateMenuS2CPacket::encode).consumerMainThread(OpenCreateMenuS2CPacket::handle).add();
        CHANNEL.messageBuilder(RequestSummonC2SPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(RequestSummonC2SPacket::decode).encoder(RequestSummonC2SPacket::encode).consumerMainThread(RequestSummonC2SPacket::handle).add();
        CHANNEL.messageBuilder(SetQuickSummonC2SPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(SetQuickSummonC2SPacket::decode).encoder(SetQuickSummonC2SPacket::encode).consumerMainThread(SetQuickSummonC2SPacket::handle).add();
        CHANNEL.messageBuilder(RequestDesummonC2SPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(RequestDesummonC2SPacket::decode).encoder(RequestDesummonC2SPacket::encode).consumerMainThread(RequestDesummonC2SPacket::handle).add();
        CHANNEL.messageBuilder(OpenAbsorbMenuS2CPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(OpenAbsorbMenuS2CPacket::decode).encoder(OpenAbsorbMenuS2CPacket::encode).consumerMainThread(OpenAbsorbMenuS2CPacket::handle).add();
        CHANNEL.messageBuilder(SyncAbsorbedMobsS2CPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SyncAbsorbedMobsS2CPacket::decode).encoder(SyncAbsorbedMobsS2CPacket::encode).consumerMainThread(SyncAbsorbedMobsS2CPacket::handle).add();
        CHANNEL.messageBuilder(AdjustLevelC2SPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(AdjustLevelC2SPacket::decode).encoder(AdjustLevelC2SPacket::encode).consumerMainThread(AdjustLevelC2SPacket::handle).add();
        CHANNEL.messageBuilder(AdjustGravityOutputC2SPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(AdjustGravityOutputC2SPacket::decode).encoder(AdjustGravityOutputC2SPacket::encode).consumerMainThread(AdjustGravityOutputC2SPacket::handle).add();
        // This is id 16. Unlike the other entries, it decodes through the constructor and encodes
        // with toBytes.
        CHANNEL.messageBuilder(AdjustSelectionIndexC2SPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(AdjustSelectionIndexC2SPacket::new).encoder(AdjustSelectionIndexC2SPacket::toBytes).consumerMainThread(AdjustSelectionIndexC2SPacket::handle).add();
    }
}
