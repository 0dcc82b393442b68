// Stand-in for the game's food (not the game's code): every 80 ticks (40 with hunger) saturation, then food, drops by one.
package net.minecraft.world.food;

import net.minecraft.nbt.CompoundTag;

public class FoodData {
    private int foodLevel = 20;
    private float saturation = 5;
    private int timer;

    public void m_38705_(int level) { this.foodLevel = level; }
    public void m_38717_(float saturation) { this.saturation = saturation; }
    public int getFoodLevel() { return foodLevel; }

    public void tick(boolean hungry) {
        if (++timer < (hungry ? 40 : 80)) return;
        timer = 0;
        if (saturation >= 1) saturation--;
        else if (foodLevel > 0) foodLevel--;
    }

    public void save(CompoundTag tag) {
        tag.m_128405_("foodLevel", foodLevel);
        tag.m_128350_("foodSaturationLevel", saturation);
    }

    public void load(CompoundTag tag) {
        if (tag.m_128441_("foodLevel")) foodLevel = tag.m_128451_("foodLevel");
        saturation = tag.m_128457_("foodSaturationLevel");
    }
}
