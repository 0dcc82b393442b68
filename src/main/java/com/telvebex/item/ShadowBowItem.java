/*
 * Bow whose release fires an arrow paid for with the player's NE instead of an arrow item. The
 * override never calls super. It reads PLAYER_DATA, requires at least 3.0 NE and turns draw time
 * into power with m_40661_. When f_46443_ is false it then builds and aims the arrow, damages the
 * bow, spawns the arrow and drains 3.0 NE.
 */
package com.telvebex.item;

import com.telvebex.capability.ModCapabilities;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class ShadowBowItem extends BowItem {
    public ShadowBowItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeRemaining) {
        // A non-player entity releasing this bow gets no shot at all.
        if (entity instanceof Player player) {
            player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
                // For example, with 5.0 NE one shot leaves 2.0, and the next release fails this
                // check and fires nothing.
                if (data.getNe() >= 3.0) {
                    // charge is the draw time: m_8105_(stack) minus the ticks still remaining.
                    int charge = this.m_8105_(stack) - timeRemaining;
                    float power = m_40661_(charge);
                    // A release with power under 0.1 fires nothing and spends no NE.
                    if (power < 0.1) return;
                    if (!level.f_46443_) {
                        // The cast needs Items.f_42412_ to be an ArrowItem. The arrow is built
                        // from a fresh ItemStack, so nothing is taken from the player's inventory
                        // here.
                        ArrowItem arrowItem = (ArrowItem) Items.f_42412_;
                        AbstractArrow arrow = arrowItem.m_6394_(level, new ItemStack(Items.f_42412_), player);
                        // Speed is power * 3.0, e.g. 3.0 when power is exactly 1.0, which is also the
                        // only value that sets the flag below.
                        arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
                        if (power == 1.0F) arrow.m_36762_(true);
                        stack.m_41622_(1, player, (p) -> p.m_21190_(player.m_7655_()));
                        level.m_7967_(arrow);
                        // NE is spent only in this branch, after the arrow is spawned. When
                        // f_46443_ is set, the same checks run but nothing changes.
                        data.drainNe(3.0);
                    }
                }
            });
        }
    }
}
