/*
 * Carries a snapshot of a player's capability data from server to client. The public constructor
 * copies each value out of an IPlayerData, and encode writes the values in a fixed order. decode
 * reads them back in that same order through the private constructor. handle then copies them onto
 * the local player's capability on the client's work queue. A field added here must go in at the
 * same position in all four places, or every later field is read from the wrong bytes.
 */
package com.telvebex.network;

import com.telvebex.capability.IPlayerData;
import com.telvebex.capability.ModCapabilities;
import com.telvebex.event.ClientEvents;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class SyncDataS2CPacket {
    /**
     * Every field is final and set once in a constructor, so a built packet keeps the values it
     * was made with even if the player's data changes before it is sent.
     */
    private final double ne;
    private final double pe;
    private final double de;
    private final boolean deActivated;
    private final int speedLevel;
    private final int gravityOutput;
    private final String character;
    private final boolean hasTarget;
    private final UUID targetUUID;
    private final int distanceAdjuster;
    private final String slot1, slot2, slot3;
    private final long cd1, cd2, cd3;
    private final boolean zeroHunger;
    private final int creationIndex, absorbIndex, quickSummonSlot;
    private final String qc1, qc2;

    public SyncDataS2CPacket(IPlayerData data) {
        this.ne = data.getNe();
        this.pe = data.getPe();
        this.de = data.getDe();
        this.deActivated = data.isDeActivated();
        this.speedLevel = data.getSpeedLevel();
        this.character = data.getCharacter();
        // hasTarget records whether a target exists, because the UUID itself is only written when
        // present; a null target travels as a single false flag and decodes back to null.
        this.hasTarget = data.getTargetUUID() != null;
        this.targetUUID = data.getTargetUUID();
        this.distanceAdjuster = data.getDistanceAdjuster();
        this.slot1 = data.getWheelSlot(1);
        this.slot2 = data.getWheelSlot(2);
        this.slot3 = data.getWheelSlot(3);
        this.cd1 = data.getCooldown(1);
        this.cd2 = data.getCooldown(2);
        this.cd3 = data.getCooldown(3);
        this.zeroHunger = data.isZeroHunger();
        this.gravityOutput = data.getGravityOutput();
        this.creationIndex = data.getCreationIndex();
        this.absorbIndex = data.getAbsorbIndex();
        this.qc1 = data.getQuickCreateSlot(1);
        this.qc2 = data.getQuickCreateSlot(2);
        this.quickSummonSlot = data.getQuickSummonSlot();
    }

    /**
     * Used by decode. The parameter order follows the wire order, not the field declaration order,
     * so gravityOutput comes after zeroHunger here.
     */
    private SyncDataS2CPacket(double ne, double pe, double de, boolean deActivated, int speedLevel, String character, boolean hasTarget, UUID targetUUID, int distanceAdjuster, String slot1, String slot2, String slot3, long cd1, long cd2, long cd3, boolean zeroHunger, int gravityOutput, int creationIndex, int absorbIndex, String qc1, String qc2, int quickSummonSlot) {
        this.ne = ne;
        this.pe = pe;
        this.de = de;
        this.deActivated = deActivated;
        this.speedLevel = speedLevel;
        this.character = character;
        this.hasTarget = hasTarget;
        this.targetUUID = targetUUID;
        this.distanceAdjuster = distanceAdjuster;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.cd1 = cd1;
        this.cd2 = cd2;
        this.cd3 = cd3;
        this.zeroHunger = zeroHunger;
        this.gravityOutput = gravityOutput;
        this.creationIndex = creationIndex;
        this.absorbIndex = absorbIndex;
        this.qc1 = qc1;
        this.qc2 = qc2;
        this.quickSummonSlot = quickSummonSlot;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(ne);
        buf.writeDouble(pe);
        buf.writeDouble(de);
        buf.writeBoolean(deActivated);
        buf.writeInt(speedLevel);
        buf.m_130070_(character);
        buf.writeBoolean(hasTarget);
        // The UUID is written only when hasTarget is true, and decode checks the same flag before
        // reading it, which keeps both sides aligned byte for byte.
        if(hasTarget) buf.m_130077_(targetUUID);
        buf.writeInt(distanceAdjuster);
        buf.m_130070_(slot1);
        buf.m_130070_(slot2);
        buf.m_130070_(slot3);
        buf.writeLong(cd1);
        buf.writeLong(cd2);
        buf.writeLong(cd3);
        buf.writeBoolean(zeroHunger);
        buf.writeInt(gravityOutput);
        buf.writeInt(creationIndex);
        buf.writeInt(absorbIndex);
        buf.m_130070_(qc1);
        buf.m_130070_(qc2);
        buf.writeInt(quickSummonSlot);
    }

    public static SyncDataS2CPacket decode(FriendlyByteBuf buf) {
        double ne = buf.readDouble();
        double pe = buf.readDouble();
        double de = buf.readDouble();
        boolean deActivated = buf.readBoolean();
        int speedLevel = buf.readInt();
        String character = buf.m_130277_();
        boolean hasTarget = buf.readBoolean();
        // When the flag is false nothing is consumed for the target, and the next read is
        // distanceAdjuster.
        UUID targetUUID = hasTarget ? buf.m_130259_() : null;
        int distanceAdjuster = buf.readInt();
        String slot1 = buf.m_130277_();
        String slot2 = buf.m_130277_();
        String slot3 = buf.m_130277_();
        long cd1 = buf.readLong();
        long cd2 = buf.readLong();
        long cd3 = buf.readLong();
        boolean zeroHunger = buf.readBoolean();
        int gravityOutput = buf.readInt();
        // The last five values are read inside the argument list. Java evaluates arguments left to
        // right, so they are taken as creationIndex, absorbIndex, qc1, qc2, quickSummonSlot, the
        // order encode wrote them; swapping two of these arguments would silently exchange their
        // values.
        return new SyncDataS2CPacket(ne, pe, de, deActivated, speedLevel, character, hasTarget, targetUUID, distanceAdjuster, slot1, slot2, slot3, cd1, cd2, cd3, zeroHunger, gravityOutput,
                buf.readInt(), buf.readInt(), buf.m_130277_(), buf.m_130277_(), buf.readInt());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The values are applied later through enqueueWork rather than on the thread that received
        // the packet.
        ctx.get().enqueueWork(() -> {
            Player player = ClientEvents.localPlayer();
            // With no local player the update is dropped, not kept for later.
            if (player == null) return;
            // If the capability is absent nothing changes. Otherwise every synced value overwrites
            // the client copy, and the target is set to null when none was sent.
            player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(cap -> {
                cap.setNe(ne); cap.setPe(pe); cap.setDe(de);
                cap.setDeActivated(deActivated); cap.setSpeedLevel(speedLevel);
                cap.setCharacter(character);
                cap.setTargetUUID(targetUUID);
                cap.setDistanceAdjuster(distanceAdjuster);
                cap.setWheelSlot(1, slot1); cap.setWheelSlot(2, slot2); cap.setWheelSlot(3, slot3);
                cap.setCooldown(1, cd1); cap.setCooldown(2, cd2); cap.setCooldown(3, cd3);
                cap.setZeroHunger(zeroHunger);
                cap.setGravityOutput(gravityOutput);
                cap.setCreationIndex(creationIndex); cap.setAbsorbIndex(absorbIndex);
                cap.setQuickCreateSlot(1, qc1); cap.setQuickCreateSlot(2, qc2);
                cap.setQuickSummonSlot(quickSummonSlot);
            });
        });
        // Marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
