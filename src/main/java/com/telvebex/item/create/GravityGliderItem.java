/*
 * Each m_6883_ call where the stack is in the selected slot and f_46443_ is false adds an effect
 * for 20 ticks at amplifier 0, with both boolean flags false. Repeated calls keep the effect
 * renewed, and it runs out within 20 ticks once the calls stop.
 */
package com.telvebex.item.create;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GravityGliderItem extends Item {
    public GravityGliderItem(Properties props) { super(props); }
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!level.f_46443_ && entity instanceof Player player && selected) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 20, 0, false, false));
        }
    }
}
