// Stand-in for the game's packet type (not the game's code).
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handle(T listener);
}
