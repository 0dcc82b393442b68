// Stand-in for the game's NBT (not the game's code): a typed value that copies itself and writes to bytes.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte getId();

    Tag copy();

    void write(DataOutput out) throws IOException;

    /** Reads the payload of a tag of the given type id. */
    static Tag read(byte type, DataInput in) throws IOException {
        return switch (type) {
            case 1 -> new NumericTag(type, in.readByte());
            case 3 -> new NumericTag(type, in.readInt());
            case 4 -> new NumericTag(type, in.readLong());
            case 5 -> new NumericTag(type, in.readFloat());
            case 6 -> new NumericTag(type, in.readDouble());
            case 8 -> StringTag.m_129297_(in.readUTF());
            case 9 -> ListTag.readPayload(in);
            case 10 -> CompoundTag.readPayload(in);
            case 11 -> {
                int[] values = new int[in.readInt()];
                for (int i = 0; i < values.length; i++) values[i] = in.readInt();
                yield new IntArrayTag(values);
            }
            default -> throw new IOException("Unknown tag type " + type);
        };
    }
}
