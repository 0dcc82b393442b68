/*
 * Replaces up to nine blocks in a flat 3x3 area around the clicked position with one fixed block
 * state, for 100 NE from the player's capability data. The NE check comes before any block is
 * examined. The drain and the SyncDataS2CPacket follow only if at least one block was replaced, so
 * a use that matches nothing costs nothing and returns PASS. Everything runs only when the level's
 * f_46443_ flag is false.
 */
package com.telvebex.item.create;

import com.telvebex.capability.IPlayerData;
import com.telvebex.network.ModNetwork;
import com.telvebex.network.SyncDataS2CPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkDirection;

public class EarthTillerItem extends Item {
    public EarthTillerItem(Properties props) { super(props); }
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        
        if (!level.f_46443_) {
            Player player = context.m_43723_();
            if (player == null) return InteractionResult.PASS;

            // A missing capability takes the same path as too little NE: the same message and a
            // FAIL result.
            IPlayerData data = player.getCapability(com.telvebex.capability.ModCapabilities.PLAYER_DATA).orElse(null);
            if (data == null || data.getNe() < 100) {
                player.m_5661_(Component.m_237113_("§cNot enough Natural Energy (100 NE required)!"), true);
                return InteractionResult.FAIL;
            }

            boolean success = false;
            // 3x3 Area
            for (BlockPos p : BlockPos.m_121940_(pos.m_7918_(-1, 0, -1), pos.m_7918_(1, 0, 1))) {
                BlockState state = level.m_8055_(p);
                // Only blocks of the three listed types are replaced; all others in the area are
                // left as they are.
                if (state.m_60713_(Blocks.f_50440_) || state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_152481_)) {
                    level.m_7731_(p, Blocks.f_50093_.m_49966_(), 3);
                    success = true;
                }
            }

            if (success) {
                data.drainNe(100);
                // Sends the reduced NE to this player's connection so the client copy matches the
                // server data.
                ModNetwork.CHANNEL.sendTo(new SyncDataS2CPacket(data), ((ServerPlayer)player).f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }
}
