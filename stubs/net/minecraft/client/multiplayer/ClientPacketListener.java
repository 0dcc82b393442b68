// Stand-in for the game's client packet handler (not the game's code): shows messages and keeps the client's copies of entities.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Applies updates straight to the client's level and player copies, mostly from plain arguments.
 * The game's handlers take packet objects and first move onto the client thread.
 */
public class ClientPacketListener implements ClientGamePacketListener {
    private final Minecraft minecraft;

    public ClientPacketListener(Minecraft minecraft) { this.minecraft = minecraft; }

    @Override public void handleSystemChat(String text, boolean actionBar) { minecraft.showMessage(text, actionBar); }

    @Override
    public void handleAddEntity(ClientboundAddEntityPacket packet) {
        if (minecraft.level.getEntity(packet.id) != null) return;
        Entity entity = packet.type.m_20615_(minecraft.level);
        if (entity == null) return;
        entity.setId(packet.id);
        entity.setUUID(packet.uuid);
        entity.m_6034_(packet.pos.f_82479_, packet.pos.f_82480_, packet.pos.f_82481_);
        minecraft.level.m_7967_(entity);
    }

    @Override
    public void handleEntityState(int id, Vec3 pos, float yRot, float xRot, SynchedEntityData data) {
        Entity entity = minecraft.level.getEntity(id);
        if (entity == null) return;
        entity.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        entity.setYRot(yRot);
        entity.setXRot(xRot);
        entity.getEntityData().copyFrom(data);
    }

    @Override
    public void handleRemoveEntity(int id) { minecraft.level.getEntities().removeIf(e -> e.getId() == id); }

    @Override
    public void handleInventory(ItemStack[] items, ItemStack offhand, int selected) {
        System.arraycopy(items, 0, minecraft.f_91074_.m_150109_().items, 0, items.length);
        minecraft.f_91074_.m_150109_().offhand = offhand;
        minecraft.f_91074_.m_150109_().selected = selected;
    }
}
