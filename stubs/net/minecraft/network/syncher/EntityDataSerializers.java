// Stand-in for the game's synced value types (not the game's code): the one the mod names.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<String> f_135030_ = value -> value;
}
