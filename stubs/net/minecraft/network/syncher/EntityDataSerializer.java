// Stand-in for the game's synced value type (not the game's code).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    T copy(T value);
}
