// Stand-in for the game's NBT (not the game's code): an int array tag, which also holds a UUID.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag implements Tag {
    private final int[] values;

    public IntArrayTag(int[] values) { this.values = values; }

    public int[] values() { return values; }

    @Override public byte getId() { return 11; }
    @Override public Tag copy() { return new IntArrayTag(values.clone()); }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(values.length);
        for (int v : values) out.writeInt(v);
    }

    @Override public String toString() { return Arrays.toString(values); }
}
