// Stand-in for the game's advancement table (not the game's code): loaded by the host from data/<ns>/advancements.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    public void add(Advancement advancement) { advancements.put(advancement.id(), advancement); }

    /** The advancement under an id, or null when none is loaded. */
    public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); }
}
