// Stand-in for the game's packet buffer (not the game's code): the bytes of a packet, on a netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public ByteBuf source() { return source; }

    public void writeInt(int v) { source.writeInt(v); }
    public int readInt() { return source.readInt(); }
    public void writeLong(long v) { source.writeLong(v); }
    public long readLong() { return source.readLong(); }
    public void writeDouble(double v) { source.writeDouble(v); }
    public double readDouble() { return source.readDouble(); }
    public void writeBoolean(boolean v) { source.writeBoolean(v); }
    public boolean readBoolean() { return source.readBoolean(); }
    public void writeByte(int v) { source.writeByte(v); }
    public byte readByte() { return source.readByte(); }

    private void writeBytes(byte[] data) {
        source.writeInt(data.length);
        source.writeBytes(data);
    }

    private byte[] readBytes() {
        byte[] data = new byte[source.readInt()];
        source.readBytes(data);
        return data;
    }

    /**
     * Lengths here are four-byte ints with no cap; the game uses VarInt lengths and refuses
     * over-long strings.
     */
    public void m_130070_(String s) { writeBytes(s.getBytes(StandardCharsets.UTF_8)); }
    public String m_130277_() { return new String(readBytes(), StandardCharsets.UTF_8); }

    public void m_130077_(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
    }

    public UUID m_130259_() { return new UUID(source.readLong(), source.readLong()); }

    /** A null tag is written as an empty marker and read back as null. */
    public void m_130079_(CompoundTag tag) {
        // Null is marked by a leading boolean here, not by the game's end tag byte.
        source.writeBoolean(tag != null);
        if (tag != null) writeBytes(NbtIo.toBytes(tag));
    }

    public CompoundTag m_130260_() { return source.readBoolean() ? NbtIo.fromBytes(readBytes()) : null; }
}
