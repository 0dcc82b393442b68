/*
 * Runs BoneMealItem.applyBonemeal on every BonemealableBlock in a flat 3x3 area around the clicked
 * position, and charges 100 NE from the player's capability data only if at least one application
 * succeeds. The player null check comes before the side check, so a null player gives PASS
 * everywhere. The NE check, the area pass, the drain and the SyncDataS2CPacket to the player run
 * only when f_46443_ is false and the level is a ServerLevel.
 */
package com.telvebex.item.create;

import com.telvebex.capability.IPlayerData;
import com.telvebex.network.ModNetwork;
import com.telvebex.network.SyncDataS2CPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkDirection;

public class GrowthWandItem extends Item {
    public GrowthWandItem(Properties props) { super(props); }
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Player player = context.m_43723_();
        if (player == null) return InteractionResult.PASS;
        
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            IPlayerData data = player.getCapability(com.telvebex.capability.ModCapabilities.PLAYER_DATA).orElse(null);
            if (data == null || data.getNe() < 100) {
                player.m_5661_(net.minecraft.network.chat.Component.m_237113_("§cNot enough Natural Energy (100 NE required)!"), true);
                return InteractionResult.FAIL;
            }

            boolean success = false;
            // The offsets run from -1 to 1 on x and z at the clicked height, nine positions in
            // all.
            for (BlockPos p : BlockPos.m_121940_(pos.m_7918_(-1, 0, -1), pos.m_7918_(1, 0, 1))) {
                BlockState state = level.m_8055_(p);
                if (state.m_60734_() instanceof BonemealableBlock) {
                    // A new one-item stack is built for each position, so the stack used to
                    // trigger the item is never passed in. A position counts only when
                    // applyBonemeal returns true.
                    if (net.minecraft.world.item.BoneMealItem.applyBonemeal(new ItemStack(Items.f_42499_), level, p, context.m_43723_())) {
                        success = true;
                    }
                }
            }
            
            // If every applyBonemeal call returned false, no NE is taken and PASS is returned.
            if (success) {
                data.drainNe(100);
                ModNetwork.CHANNEL.sendTo(new SyncDataS2CPacket(data), ((ServerPlayer)player).f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }
}
