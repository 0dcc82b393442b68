/*
 * Item that sets the PE flag in a player's PLAYER_DATA capability when f_46443_ is false. On that
 * first activation it tells the player, sends the data to that player's client in a
 * SyncDataS2CPacket and takes one item. Unlike the dark-energy item, it has no advancement
 * prerequisite.
 */
package com.telvebex.item;

import com.telvebex.capability.ModCapabilities;
import com.telvebex.network.ModNetwork;
import com.telvebex.network.SyncDataS2CPacket;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkDirection;

public class PeActivateItem extends Item {
    public PeActivateItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);

        // If the capability is absent the lambda never runs: no message, no sync and the stack
        // stays whole, yet m_19096_ is still returned.
        player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
            if (!data.isPeActive()) {
                data.setPeActive(true);
                player.m_5661_(Component.m_237113_("§6§lPE ACTIVE! §7You can now convert NE into PE."), false);
                // The packet is built after setPeActive, so it carries the new flag. The cast
                // relies on the f_46443_ return above to keep this off the other side.
                ModNetwork.CHANNEL.sendTo(new SyncDataS2CPacket(data), ((ServerPlayer) player).f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
                // Used up only when it switched PE on.
                stack.m_41774_(1);
            } else {
                // Repeat use only sends this message, passing true where the success message
                // passes false.
                player.m_5661_(Component.m_237113_("§7PE is already active."), true);
            }
        });

        return InteractionResultHolder.m_19096_(stack);
    }
}
