package com.telvebex.ability.teleport;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;

import net.minecraft.server.level.ServerPlayer;

/**
 * Z Key: Teleport (Blink) - uses Distance Adjuster value (5-20 blocks)
 * Shift+Z: Teleport to the marked target (within 128 blocks)
 */
public class TeleportAbility implements IAbility {

    @Override
    public String getId() {
        return "teleport";
    }

    @Override
    public String getName() {
        return "Teleport";
    }

    @Override
    public String getCharacter() {
        return "teleport";
    }

    @Override
    public int getCooldownMs() {
        return 200; // 0.2s for normal blink
    }

    /**
     * Shift (teleport to mark) has a 1 s cooldown and a plain blink 0.2 s. The ctrl flag is
     * ignored.
     */
    @Override
    public int getCooldownMs(boolean shifting, boolean ctrl) {
        return shifting ? 1000 : 200;
    }

    @Override
    public double getNeCost() {
        return 10;
    }

    /**
     * execute uses this overload. The no-arg getNeCost reports only the blink cost of 10.
     */
    public double getNeCost(boolean shifting) {
        return shifting ? 20 : 10;
    }

    @Override
    public double getPeCost() {
        return 0;
    }

    @Override
    public String getDescription() {
        return "Z: Blink distance G. Shift+Z: Teleport to marked target.";
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shifting) {
        double cost = getNeCost(shifting);

        if (data.getNe() < cost) {
            player.m_5661_(net.minecraft.network.chat.Component.m_237113_("§cLow NE! Need " + (int) cost),
                    true);
            return false;
        }

        // Consume NE immediately on cast
        data.drainNe(cost);

        int dist = data.getDistanceAdjuster();
        // Floors the blink at 5 blocks so an unset or low adjuster still moves the player. No
        // upper bound is applied here.
        if (dist < 5)
            dist = 5;

        // NE is already spent at this point, so a missing mark or an unfound target still costs
        // the full 20 NE.
        if (shifting) {
            // Shift Logic: Teleport to Target
            java.util.UUID targetUUID = data.getTargetUUID();
            if (targetUUID != null) {
                net.minecraft.world.entity.Entity target = null;
                // The search box reaches 128 blocks around the player in the player's own level. A
                // mark outside it is not found.
                for (net.minecraft.world.entity.Entity e : player.m_9236_()
                        .m_45933_(player,
                                player.m_20191_().m_82400_(128.0))) {
                    if (e.m_20148_().equals(targetUUID)) {
                        target = e;
                        break;
                    }
                }
                if (target != null) {
                    player.m_6021_(target.m_20185_(), target.m_20186_(), target.m_20189_());
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            com.telvebex.init.ModSounds.TELEPORT.get(),
                            net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.2f);
                    player.m_183634_();
                    return true;
                }
                return false;
            }
            return false;
        } else {
            // Normal Blink Logic
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    com.telvebex.init.ModSounds.TELEPORT.get(),
                    net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.0f);

            // The blink follows the full look vector, so looking up or down moves the player
            // vertically too.
            teleportEntitySafe(player, player.m_20154_(), dist);
            player.m_183634_();
            return true;
        }
    }

    /**
     * Casts from the entity's eye height along look for maxDist blocks. On a block hit the point
     * is backed off 0.5 along look. The feet go to that point less the eye height, so a level
     * blink keeps its height, but onto the top of a block that was hit. Example: for a standing
     * player, dist 10 with a wall at 7 blocks lands about 6.5 blocks ahead at the same height.
     */
    private void teleportEntitySafe(net.minecraft.world.entity.Entity entity, net.minecraft.world.phys.Vec3 look,
            int maxDist) {
        net.minecraft.world.phys.Vec3 start = entity.m_20182_().m_82520_(0,
                entity.m_20192_(), 0);
        net.minecraft.world.phys.Vec3 end = start.m_82549_(look.m_82490_(maxDist));

        net.minecraft.world.phys.BlockHitResult hit = entity.m_9236_().m_45547_(new net.minecraft.world.level.ClipContext(
                start, end, net.minecraft.world.level.ClipContext.Block.COLLIDER,
                net.minecraft.world.level.ClipContext.Fluid.NONE, entity));
        net.minecraft.world.phys.Vec3 dest;
        if (hit.m_6662_() != net.minecraft.world.phys.HitResult.Type.MISS) {
            dest = hit.m_82450_().m_82546_(look.m_82490_(0.5));
        } else {
            dest = end;
        }
        boolean floor = hit.m_6662_() != net.minecraft.world.phys.HitResult.Type.MISS
                && hit.m_82434_() == net.minecraft.core.Direction.UP;
        entity.m_6021_(dest.f_82479_, floor ? dest.f_82480_ : dest.f_82480_ - entity.m_20192_(), dest.f_82481_);
    }

    private net.minecraft.world.entity.Entity getLookedAtEntity(ServerPlayer player, double range) {
        net.minecraft.world.phys.Vec3 start = player.m_146892_();
        net.minecraft.world.phys.Vec3 look = player.m_20154_();
        net.minecraft.world.phys.Vec3 end = start.m_82549_(look.m_82490_(range));
        return player.m_9236_().m_6249_(
                player, player.m_20191_().m_82369_(look.m_82490_(range)).m_82400_(1.0),
                e -> e.m_20191_().m_82371_(start, end).isPresent())
                .stream().findFirst().orElse(null);
    }
}
