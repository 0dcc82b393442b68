// Stand-in for the game's NBT file and byte form (not the game's code).
package net.minecraft.nbt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class NbtIo {
    public static byte[] toBytes(CompoundTag tag) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            tag.write(out);
        } catch (IOException e) {
            // Failures surface as UncheckedIOException here, where the game's NbtIo methods
            // declare a checked IOException.
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    public static CompoundTag fromBytes(byte[] data) {
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
            return CompoundTag.readPayload(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
