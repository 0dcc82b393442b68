// Stand-in for the game's advancement progress (not the game's code).
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

public class AdvancementProgress {
    private final Advancement advancement;
    private final Set<String> met = new HashSet<>();

    public AdvancementProgress(Advancement advancement) { this.advancement = advancement; }

    /** True when the criterion is one of the advancement's and was not met before. */
    public boolean grant(String criterion) { return advancement.criteria().contains(criterion) && met.add(criterion); }

    public boolean m_8193_() { return met.containsAll(advancement.criteria()); }
}
