/*
 * Item that turns on a player's dark-energy flag, but only if the player already has the
 * telvebex:pe_active advancement. When f_46443_ is set, use returns early. Otherwise the player is
 * cast to ServerPlayer and the advancement is checked. Then the PLAYER_DATA capability is updated,
 * m_135988_ is called with telvebex:de_active and criterion "activated", and the data is sent to
 * that player over PLAY_TO_CLIENT in a SyncDataS2CPacket before one item is taken.
 */
package com.telvebex.item;

import com.telvebex.capability.ModCapabilities;
import com.telvebex.network.ModNetwork;
import com.telvebex.network.SyncDataS2CPacket;

import net.minecraft.advancements.Advancement;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkDirection;

public class DarkEnergyActivationItem extends Item {
    public DarkEnergyActivationItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);

        // This cast is only reached past the f_46443_ return. A Player that is not a ServerPlayer
        // here would throw ClassCastException.
        ServerPlayer sPlayer = (ServerPlayer) player;
        boolean hasPeAdvancement = sPlayer.m_8960_().m_135996_(
                sPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("telvebex:pe_active"))
        ).m_8193_();

        // Without pe_active the stack comes back through m_19100_, and the capability is left
        // unchanged.
        if (!hasPeAdvancement) {
            player.m_5661_(Component.m_237113_("§cFirst need to have PE activation!"), false);
            return InteractionResultHolder.m_19100_(stack);
        }

        player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
            // The flag is set before SyncDataS2CPacket is built from data, so the packet is
            // constructed after the change.
            if (!data.isDeActivated()) {
                data.setDeActivated(true);
                player.m_5661_(Component.m_237113_("§0§lDARK ENERGY AWAKENED! §7Hit mobs to gain DE."), false);
                Advancement adv = sPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("telvebex:de_active"));
                // A missing de_active advancement is skipped. Activation, the sync and the item
                // cost still go ahead.
                if (adv != null) sPlayer.m_8960_().m_135988_(adv, "activated");
                ModNetwork.CHANNEL.sendTo(new SyncDataS2CPacket(data), sPlayer.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
                // An item is taken only on first activation. The already-active branch leaves the
                // stack as it is.
                stack.m_41774_(1);
            } else {
                player.m_5661_(Component.m_237113_("§7Dark Energy is already active."), true);
            }
        });

        // m_19096_ is returned when the flag changed, when it was already set, and when the
        // capability is absent.
        return InteractionResultHolder.m_19096_(stack);
    }
}
