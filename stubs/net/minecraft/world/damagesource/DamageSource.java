// Stand-in for the game's damage source (not the game's code): a kind, the direct entity and the one to blame.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity direct, Entity causing) {
    /** The entity to blame, such as the shooter of an arrow. */
    public Entity m_7639_() { return causing; }
}
