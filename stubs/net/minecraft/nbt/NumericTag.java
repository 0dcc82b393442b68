// Stand-in for the game's NBT (not the game's code): byte, int, long, float and double tags.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class NumericTag implements Tag {
    private final byte type;
    private final Number value;

    public NumericTag(byte type, Number value) {
        this.type = type;
        this.value = value;
    }

    public Number value() { return value; }

    @Override public byte getId() { return type; }
    @Override public Tag copy() { return this; }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (type) {
            case 1 -> out.writeByte(value.byteValue());
            case 3 -> out.writeInt(value.intValue());
            case 4 -> out.writeLong(value.longValue());
            case 5 -> out.writeFloat(value.floatValue());
            // Every other id, short (2) included, is written as a double here; the game's short
            // tag writes two bytes.
            default -> out.writeDouble(value.doubleValue());
        }
    }

    @Override public String toString() { return value.toString(); }
}
