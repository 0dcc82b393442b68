// Stand-in for the game's server player (not the game's code): its server, its connection, its advancements.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public ServerGamePacketListenerImpl f_8906_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID id, String name) {
        super(level, id, name);
        this.f_8924_ = server;
    }

    public PlayerAdvancements m_8960_() { return f_8924_.getPlayerAdvancements(this); }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    /** The text goes to this player's client over its connection. */
    @Override
    public void m_5661_(Component message, boolean actionBar) {
        String text = message.getString();
        if (f_8906_ != null) f_8906_.f_9742_.send(client -> client.handleSystemChat(text, actionBar));
    }

    /** A dead player stays in the level until the host respawns it. */
    @Override
    protected void onDied() {}
}
