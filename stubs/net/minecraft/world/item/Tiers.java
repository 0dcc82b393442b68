// Stand-in for the game's tool tiers (not the game's code): the one the mod names.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    NETHERITE(4);

    private final float damage;

    Tiers(float damage) { this.damage = damage; }

    @Override public float getAttackDamageBonus() { return damage; }
}
