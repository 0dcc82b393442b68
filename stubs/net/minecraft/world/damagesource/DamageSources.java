// Stand-in for the game's damage sources (not the game's code).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Kinds are plain strings here; the game's sources hold registered damage types.
     */
    public DamageSource m_269075_(Player player) { return new DamageSource("player", player, player); }
    public DamageSource m_269264_() { return new DamageSource("generic", null, null); }
    public DamageSource m_269425_() { return new DamageSource("magic", null, null); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource("mob", mob, mob); }
    public DamageSource projectile(String type, Entity projectile, Entity owner) { return new DamageSource(type, projectile, owner); }
    public DamageSource fall() { return new DamageSource("fall", null, null); }
}
