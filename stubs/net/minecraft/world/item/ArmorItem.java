// Stand-in for the game's armour piece (not the game's code): its slot and its material's stats.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties);
        this.material = material;
        this.type = type;
    }

    public Type getType() { return type; }
    public int getDefense() { return material.getDefenseForType(type); }
    public float getToughness() { return material.getToughness(); }
    public float getKnockbackResistance() { return material.getKnockbackResistance(); }

    public enum Type { HELMET, CHESTPLATE, LEGGINGS, BOOTS }
}
