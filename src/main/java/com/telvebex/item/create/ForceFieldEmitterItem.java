/*
 * When m_5776_() is false, adds one effect for 2400 ticks at amplifier 2 and another for 600 ticks
 * at amplifier 4, then calls m_41774_(1) on the stack for the hand. No NE is checked or spent,
 * unlike the tiller, wand and charm.
 */
package com.telvebex.item.create;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ForceFieldEmitterItem extends Item {
    public ForceFieldEmitterItem(Properties props) { super(props); }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (!level.m_5776_()) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2400, 2));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 600, 4));
            player.m_21120_(hand).m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }
}
