// Stand-in for the game's client packet handler type (not the game's code): what the client does with the game's own packets.
package net.minecraft.network.protocol.game;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public interface ClientGamePacketListener {
    void handleSystemChat(String text, boolean actionBar);

    void handleAddEntity(ClientboundAddEntityPacket packet);

    void handleEntityState(int id, Vec3 pos, float yRot, float xRot, SynchedEntityData data);

    void handleRemoveEntity(int id);

    void handleInventory(ItemStack[] items, ItemStack offhand, int selected);
}
