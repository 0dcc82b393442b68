/*
 * Moves each ItemEntity found by m_45976_ in the box m_20191_().m_82400_(10) to the player's
 * coordinates raised by 0.5, for 100 NE from the capability data. When f_46443_ is true it returns
 * at once with the stack unchanged. With too little NE it shows a message and returns early. With
 * no entities found it shows a different message and spends nothing. Only a non-empty list drains
 * NE, moves the entities and sends a SyncDataS2CPacket to the player.
 */
package com.telvebex.item.create;

import com.telvebex.capability.IPlayerData;
import com.telvebex.network.ModNetwork;
import com.telvebex.network.SyncDataS2CPacket;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkDirection;

public class MagneticCharmItem extends Item {
    public MagneticCharmItem(Properties props) { super(props); }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);
        
        IPlayerData data = player.getCapability(com.telvebex.capability.ModCapabilities.PLAYER_DATA).orElse(null);
        // A missing capability is handled the same way as an NE total below 100.
        if (data == null || data.getNe() < 100) {
            player.m_5661_(net.minecraft.network.chat.Component.m_237113_("§cNot enough Natural Energy (100 NE required)!"), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        // Pull items within 10 blocks
        java.util.List<net.minecraft.world.entity.item.ItemEntity> items = level.m_45976_(
            net.minecraft.world.entity.item.ItemEntity.class, 
            player.m_20191_().m_82400_(10)
        );
        
        if (items.isEmpty()) {
            player.m_5661_(net.minecraft.network.chat.Component.m_237113_("§7No items nearby to pull."), true);
            return InteractionResultHolder.m_19098_(stack);
        }

        // NE is drained once before the loop, whatever the count: one entity or thirty both cost
        // 100.
        data.drainNe(100);
        for (net.minecraft.world.entity.item.ItemEntity item : items) {
            // Entities where m_6084_() is false are skipped but were still counted in the list. A
            // list made up only of such entities still costs NE and moves nothing.
            if (item.m_6084_()) {
                item.m_6034_(player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_());
                // m_32061_() is called on each moved entity after its new position is set.
                item.m_32061_();
            }
        }

        ModNetwork.CHANNEL.sendTo(new SyncDataS2CPacket(data), ((net.minecraft.server.level.ServerPlayer)player).f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
        return InteractionResultHolder.m_19096_(stack);
    }
}
