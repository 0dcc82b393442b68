// Stand-in for the game's command source (not the game's code): the player who runs it and their permission level.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permission;

    public CommandSourceStack(ServerPlayer player, int permission) {
        this.player = player;
        this.permission = permission;
    }

    public boolean m_6761_(int level) { return permission >= level; }

    public ServerPlayer m_81375_() {
        if (player == null) throw new IllegalArgumentException("A player is required to run this command here");
        return player;
    }

    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        if (player != null) player.m_5661_(message.get(), false);
    }
}
