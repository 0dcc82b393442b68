/*
 * Registers /telvebex totalrefill for sources passing m_6761_(2). On the running player it sets NE
 * to 1000 and PE to 500. It sets DE to 1000 only when the entry looked up under telvebex:de_active
 * exists and m_8193_ is true for it. It then sends the whole data object back to that player and
 * reports success to the source.
 */
package com.telvebex.command;

import com.telvebex.capability.ModCapabilities;
import com.telvebex.network.ModNetwork;
import com.telvebex.network.SyncDataS2CPacket;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public class RefillCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("telvebex")
                .then(Commands.m_82127_("totalrefill")
                        .requires(source -> source.m_6761_(2))
                        .executes(context -> {
                            ServerPlayer player = context.getSource().m_81375_();
                            // If the player has no PLAYER_DATA capability, nothing is set or sent,
                            // yet the success message below still goes out and the command still
                            // returns 1.
                            player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
                                data.setNe(1000.0);
                                data.setPe(500.0);
                                // The null test guards the second lookup of the same key, whose
                                // result is handed straight to m_135996_.
                                if (player.f_8924_.m_129889_().m_136041_(new net.minecraft.resources.ResourceLocation("telvebex:de_active")) != null) {
                                    if (player.m_8960_().m_135996_(player.f_8924_.m_129889_().m_136041_(new net.minecraft.resources.ResourceLocation("telvebex:de_active"))).m_8193_()) {
                                        data.setDe(1000.0);
                                    }
                                }
                                // The packet goes only to this player, so the client's copy takes
                                // the new values.
                                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncDataS2CPacket(data));
                            });
                            context.getSource().m_288197_(() -> Component.m_237113_("§aEnergy refilled!"), true);
                            return 1;
                        })
                )
        );
    }
}
