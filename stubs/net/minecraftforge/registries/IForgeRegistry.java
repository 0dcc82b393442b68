// Stand-in for Forge's registry type (not Forge's code).
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    /** The id of a registered value, or null. */
    ResourceLocation getKey(V value);

    /** The value under an id, or null when none is registered. */
    V getValue(ResourceLocation key);
}
