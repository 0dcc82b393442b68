/*
 * Each m_6883_ call where the stack is selected and f_46443_ is false adds an effect for 220 ticks
 * at amplifier 0, with its two boolean flags false. The effect keeps being renewed while the item
 * stays selected and runs down once the calls stop.
 */
package com.telvebex.item.create;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class NightVisionLensItem extends Item {
    public NightVisionLensItem(Properties props) { super(props); }
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!level.f_46443_ && entity instanceof Player player && selected) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 220, 0, false, false));
        }
    }
}
