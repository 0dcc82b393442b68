// Stand-in for the game's server level (not the game's code).
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override public MinecraftServer getServer() { return server; }

    /** Particles sent to the players; returns how many were sent. */
    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        events.accept(String.format("[particle] %s x%d at %.1f %.1f %.1f", particle.name(), count, x, y, z));
        return count;
    }

    public Entity m_8791_(UUID id) {
        for (Entity e : entities) {
            if (!e.isRemoved() && e.m_20148_().equals(id)) return e;
        }
        return null;
    }
}
