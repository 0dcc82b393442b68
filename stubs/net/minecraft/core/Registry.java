// Stand-in for the game's type (not the game's code): a registry of values by id.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    ResourceLocation getKey(T value);

    T getValue(ResourceLocation id);
}
