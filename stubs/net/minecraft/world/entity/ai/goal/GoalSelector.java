// Stand-in for the game's goal selector (not the game's code): runs, in priority order, each goal that can be used.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private record Entry(int priority, Goal goal) {}

    private final List<Entry> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    /**
     * Every goal that can be used runs at the same time here; the game's selector also keeps goals
     * sharing a control flag from running together.
     */
    public void tick() {
        for (Entry e : goals) {
            if (running.contains(e.goal)) {
                if (e.goal.canContinueToUse()) {
                    e.goal.tick();
                } else {
                    e.goal.stop();
                    running.remove(e.goal);
                }
            } else if (e.goal.canUse()) {
                running.add(e.goal);
                e.goal.start();
                e.goal.tick();
            }
        }
    }
}
