// Stand-in for the game's advancement (not the game's code): an id and the criteria that must all be met.
package net.minecraft.advancements;

import java.util.List;
import net.minecraft.resources.ResourceLocation;

public record Advancement(ResourceLocation id, List<String> criteria) {
}
