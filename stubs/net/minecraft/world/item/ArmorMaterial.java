// Stand-in for the game's armour material (not the game's code).
package net.minecraft.world.item;

public interface ArmorMaterial {
    int getDefenseForType(ArmorItem.Type type);

    float getToughness();

    float getKnockbackResistance();
}
