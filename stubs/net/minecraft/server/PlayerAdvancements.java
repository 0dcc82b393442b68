// Stand-in for the game's advancements of one player (not the game's code); it outlives respawns and logouts.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;

public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();
    private final Consumer<String> announce;

    public PlayerAdvancements(Consumer<String> announce) { this.announce = announce; }

    public List<ResourceLocation> done() {
        List<ResourceLocation> ids = new ArrayList<>();
        progress.forEach((a, p) -> { if (p.m_8193_()) ids.add(a.id()); });
        return ids;
    }

    public AdvancementProgress m_135996_(Advancement advancement) {
        return progress.computeIfAbsent(advancement, AdvancementProgress::new);
    }

    /** Meets one criterion; returns true if it was newly met. A null advancement is ignored. */
    public boolean m_135988_(Advancement advancement, String criterion) {
        if (advancement == null) return false;
        AdvancementProgress p = m_135996_(advancement);
        boolean wasDone = p.m_8193_();
        boolean granted = p.grant(criterion);
        if (granted && !wasDone && p.m_8193_()) announce.accept("[advancement] made: " + advancement.id());
        return granted;
    }
}
