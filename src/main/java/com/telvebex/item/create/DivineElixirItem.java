/*
 * When m_5776_() on the level is false, adds two MobEffectInstance values to the player, calls
 * m_21153_ with the value from m_21233_, and calls m_41774_(1) on the stack for the hand. The
 * effects last 600 ticks at amplifier 3 and 1200 ticks at amplifier 1, with amplifiers counted
 * from zero.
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

public class DivineElixirItem extends Item {
    public DivineElixirItem(Properties props) { super(props); }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (!level.m_5776_()) {
            player.m_21153_(player.m_21233_());
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 600, 3));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1200, 1));
            player.m_21120_(hand).m_41774_(1);
        }
        // The stack is fetched again here, so the holder wraps the stack as it is after
        // m_41774_(1), and m_5776_() decides the flag passed to m_19092_.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }
}
