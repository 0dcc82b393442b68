// Stand-in for the game's armour materials (not the game's code): the one the mod names.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    NETHERITE(new int[] {3, 8, 6, 3}, 3, 0.1f);

    private final int[] defense;
    private final float toughness, knockbackResistance;

    ArmorMaterials(int[] defense, float toughness, float knockbackResistance) {
        this.defense = defense;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override public int getDefenseForType(ArmorItem.Type type) { return defense[type.ordinal()]; }
    @Override public float getToughness() { return toughness; }
    @Override public float getKnockbackResistance() { return knockbackResistance; }
}
