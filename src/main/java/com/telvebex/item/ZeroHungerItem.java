/*
 * One-use item that sets the zero-hunger flag in the player's PLAYER_DATA capability and adds a
 * fixed three-line tooltip. When f_46443_ is false it sets the flag or reports that it is already
 * set, then takes one item in every case. Unlike the PE and dark-energy items, it sends no
 * SyncDataS2CPacket.
 */
package com.telvebex.item;

import com.telvebex.capability.ModCapabilities;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ZeroHungerItem extends Item {

    public ZeroHungerItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);

        // Only the flag is stored here. Nothing in this file reads it back.
        player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
            if (!data.isZeroHunger()) {
                data.setZeroHunger(true);
                player.m_5661_(Component.m_237113_("§a✓ Zero Hunger activated! §7Hunger will no longer affect you."), false);
            } else {
                player.m_5661_(Component.m_237113_("§7Zero Hunger is already active."), true);
            }
        });

        // This runs outside the lambda, so one item is taken even when zero hunger was already
        // active or the capability is absent.
        stack.m_41774_(1);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> lines, TooltipFlag flag) {
        // The tooltip ignores stack, level and flag. The last line sets its colour with a § code
        // instead of m_130940_.
        lines.add(Component.m_237113_("Focus on the battle.").m_130940_(ChatFormatting.GRAY));
        lines.add(Component.m_237113_("Hunger no longer applies to you.").m_130940_(ChatFormatting.AQUA));
        lines.add(Component.m_237113_("§cOne-time use."));
    }
}
