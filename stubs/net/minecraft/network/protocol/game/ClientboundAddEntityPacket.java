// Stand-in for the game's spawn packet (not the game's code): type, id, UUID and place of a new entity.
package net.minecraft.network.protocol.game;

import java.util.UUID;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    public final EntityType<?> type;
    public final int id;
    public final UUID uuid;
    public final Vec3 pos;

    public ClientboundAddEntityPacket(Entity entity) {
        this.type = entity.m_6095_();
        this.id = entity.getId();
        this.uuid = entity.m_20148_();
        this.pos = entity.m_20182_();
    }

    @Override public void handle(ClientGamePacketListener listener) { listener.handleAddEntity(this); }
}
