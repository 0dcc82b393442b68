/*
 * Marks an entity the player is looking at, or swaps places with the marked entity, and the shift
 * flag chooses between the two. execute first checks NE and PE against the cost for the chosen
 * mode. The plain press casts a 30-block look ray and stores the UUID of the entity it hits in the
 * player data. Shift looks that stored UUID up among entities near the player and swaps the two
 * positions. Costs are drained only once an entity is found, so a miss leaves resources untouched.
 */
package com.telvebex.ability.teleport;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;

import net.minecraft.server.level.ServerPlayer;

/**
 * X key: Mark a target.
 * Shift+X: Swap positions with target.
 */
public class SetTargetAbility implements IAbility {

    @Override
    public String getId() {
        return "set_target";
    }

    @Override
    public String getName() {
        return "Set Target";
    }

    @Override
    public String getCharacter() {
        return "teleport";
    }

    @Override
    public int getCooldownMs() {
        return 1000;
    } // Base cooldown

    @Override
    public double getNeCost() {
        return 0;
    }

    /**
     * Overload used by execute: shift costs 10 NE and the plain press costs none. The no-argument
     * form reports only the plain cost.
     */
    public double getNeCost(boolean shifting) {
        return shifting ? 10 : 0;
    }

    @Override
    public double getPeCost() {
        return 1;
    }

    /**
     * The plain press costs 1 PE and shift costs 10.
     */
    public double getPeCost(boolean shifting) {
        return shifting ? 10 : 1;
    }

    @Override
    public String getDescription() {
        return "X: Mark target mob. Shift+X: Swap position with target.";
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shifting) {
        double neCost = getNeCost(shifting);
        double peCost = getPeCost(shifting);

        // Both checks run before any action and fail with a message to the player showing the cost
        // cut to an int. Nothing is drained when a check fails.
        if (data.getNe() < neCost) {
            player.m_5661_(net.minecraft.network.chat.Component.m_237113_("§cLow NE! Need " + (int) neCost),
                    true);
            return false;
        }
        if (data.getPe() < peCost) {
            player.m_5661_(net.minecraft.network.chat.Component.m_237113_("§cLow PE! Need " + (int) peCost),
                    true);
            return false;
        }

        if (shifting) {
            // Swap positions with target
            java.util.UUID targetUUID = data.getTargetUUID();
            // With no stored mark there is nothing to swap with, so it returns false at no cost.
            if (targetUUID == null)
                return false;

            // Find entity by UUID within 64 blocks
            net.minecraft.world.entity.Entity target = null;
            // Only entities inside the player's box grown by 64 blocks on each side are scanned,
            // so a marked entity farther away is not found and the swap fails without cost.
            for (net.minecraft.world.entity.Entity e : player.m_9236_()
                    .m_45933_(player,
                            player.m_20191_().m_82400_(64.0))) {
                if (e.m_20148_().equals(targetUUID)) {
                    target = e;
                    break;
                }
            }

            if (target != null) {
                data.drainNe(neCost);
                data.drainPe(peCost);
                // Both positions are read before either entity moves, so the target is sent to the
                // player's original spot.
                net.minecraft.world.phys.Vec3 pPos = player.m_20182_();
                net.minecraft.world.phys.Vec3 tPos = target.m_20182_();
                player.m_6021_(tPos.f_82479_, tPos.f_82480_, tPos.f_82481_);
                target.m_6021_(pPos.f_82479_, pPos.f_82480_, pPos.f_82481_);
                player.m_9236_().m_6263_(
                        null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        com.telvebex.init.ModSounds.TELEPORT.get(),
                        net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.2f);
                return true;
            }
            return false;
        } else {
            // Set Target
            net.minecraft.world.entity.Entity lookedAt = getLookedAtEntity(player, 30.0);
            // Nothing is drained when the ray hits no entity. A new mark replaces any earlier one.
            if (lookedAt != null) {
                data.drainNe(neCost);
                data.drainPe(peCost);
                data.setTargetUUID(lookedAt.m_20148_());
                player.m_5661_(net.minecraft.network.chat.Component
                        .m_237113_("§dTarget Set: " + lookedAt.m_7755_().getString()), true);
                player.m_9236_().m_6263_(
                        null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        com.telvebex.init.ModSounds.ABILITY_USE.get(),
                        net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.5f);
                return true;
            }
            return false;
        }
    }

    /**
     * Returns the first entity whose box is crossed by the segment running from the eyes for range
     * blocks along the look direction. The search area is the player's box stretched along that
     * segment and grown by 1. The result is the first in list order, not the nearest one, so with
     * two entities on the line either may be picked.
     */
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
