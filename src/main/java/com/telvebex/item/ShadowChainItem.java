package com.telvebex.item;

import com.telvebex.entity.DarkChainEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Throws a DarkChainEntity along the player's look. The item is kept, so it can be thrown again.
 */
public class ShadowChainItem extends Item {
    public ShadowChainItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The chain exists only on the server; the client just reports the use.
        if (!level.f_46443_) {
            DarkChainEntity chain = new DarkChainEntity(level, player);
            chain.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            level.m_7967_(chain);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
