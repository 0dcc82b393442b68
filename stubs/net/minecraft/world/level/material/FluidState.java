// Stand-in for the game's fluid state (not the game's code): the fluid in a block, if any.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(String fluid) {
    public boolean m_205070_(TagKey<Fluid> tag) { return tag.location().m_135815_().equals(fluid); }
}
