/*
 * Moves other living entities in one of three modes, chosen by the ctrl and shift flags with ctrl
 * taking precedence. Ctrl scrambles the positions of everything around the player, shift gathers
 * them at a point ahead, and the plain press pushes one looked-at entity along the player's view.
 * The flag-taking overloads supply the PE and DE costs and the cooldowns. execute checks both
 * resources up front and drains them only once it has something to act on. The stored distance
 * setting, raised to at least 5, sets the search radius for the area modes and the push length for
 * the plain mode.
 */
package com.telvebex.ability.teleport;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;

import net.minecraft.server.level.ServerPlayer;

/**
 * C Key: Teleport an enemy G blocks away (in front of you).
 * Shift+C: GRAVITY! Pull/Throw all entities in range to look point.
 * Ctrl+C: CHAOS! Shuffle the positions of all nearby entities among each other + Damage.
 */
public class TeleportEnemyAbility implements IAbility {

    @Override
    public String getId() {
        return "teleport_enemy";
    }

    @Override
    public String getName() {
        return "Teleport Enemy";
    }

    @Override
    public String getCharacter() {
        return "teleport";
    }

    @Override
    public int getCooldownMs() {
        return 1000;
    } 
    
    @Override
    public int getCooldownMs(boolean shifting, boolean ctrl) {
        // Ctrl wins over shift: 30 s for ctrl, 20 s for shift, otherwise 1 s.
        if (ctrl) return 30000; // 30s Ulti
        return shifting ? 20000 : 1000;
    }

    @Override
    public double getNeCost() {
        return 0;
    }

    @Override
    public double getPeCost() {
        // Base cost is PE
        return 10;
    }
    
    /**
     * Ctrl costs 50 PE, shift none, and the plain press 10. The no-argument form matches the plain
     * press.
     */
    public double getPeCost(boolean shifting, boolean ctrl) {
        if (ctrl) return 50;
        return shifting ? 0 : 10;
    }
    
    /**
     * DE is spent only by ctrl (50) and by shift (10). The plain press needs none.
     */
    public double getDeCost(boolean shifting, boolean ctrl) {
        if (ctrl) return 50;
        return shifting ? 10 : 0;
    }

    @Override
    public String getDescription() {
        return "C: Teleport enemy G blocks away. Shift+C: Teleport radius to point. Ctrl+C: Scramble entities + 8 damage.";
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shifting, boolean ctrl) {
        double peCost = getPeCost(shifting, ctrl);
        double deCost = getDeCost(shifting, ctrl);

        // Both resources are checked before any mode runs, each with its own message. Nothing is
        // drained on failure.
        if (data.getPe() < peCost) {
            player.m_5661_(net.minecraft.network.chat.Component.m_237113_("§cLow PE! Need " + (int) peCost),
                    true);
            return false;
        }
        if (data.getDe() < deCost) {
            player.m_5661_(net.minecraft.network.chat.Component.m_237113_("§cLow DE! Need " + (int) deCost),
                    true);
            return false;
        }

        int dist = data.getDistanceAdjuster();
        // Values below 5 are raised to 5 and larger ones pass, so a setting of 20 gives a 20-block
        // radius in the area modes.
        if (dist < 5)
            dist = 5;
            
        if (ctrl) {
            // ULTIMATE: Chaos Scramble
            net.minecraft.world.phys.AABB area = player.m_20191_().m_82400_(dist);
            // The caster is excluded, and only living entities are kept.
            java.util.List<net.minecraft.world.entity.Entity> entities = player.m_9236_()
                    .m_6249_(player, area, e -> e instanceof net.minecraft.world.entity.LivingEntity);
            
            // A single entity in range still pays the costs and takes damage, though the shuffle
            // can only hand back its own position.
            if (entities.size() < 1) return false;
            
            data.drainPe(peCost);
            data.drainDe(deCost);
            
            // Collect positions
            java.util.List<net.minecraft.world.phys.Vec3> positions = new java.util.ArrayList<>();
            // All positions are collected before any move, so each entity receives one of the
            // group's original spots. This is a permutation, so some entities may keep their own
            // spot.
            for (net.minecraft.world.entity.Entity e : entities) {
                positions.add(e.m_20182_());
            }
            
            // Shuffle
            java.util.Collections.shuffle(positions);
            
            // Reassign
            for (int i = 0; i < entities.size(); i++) {
                net.minecraft.world.entity.Entity e = entities.get(i);
                net.minecraft.world.phys.Vec3 pos = positions.get(i);
                // Each entity is moved first and then takes 8 damage from a source built from the
                // player's damage sources.
                e.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
                if (e instanceof net.minecraft.world.entity.LivingEntity le) {
                    le.m_6469_(player.m_269291_().m_269425_(), 8.0f);
                }
            }
            
            // The sound is played once at the player after all entities have moved.
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    com.telvebex.init.ModSounds.TELEPORT.get(), net.minecraft.sounds.SoundSource.PLAYERS,
                    1.0f, 0.8f);
            return true;
        }

        if (shifting) {
            // Gravity teleport: Pull all entities in Area to look point
            net.minecraft.world.phys.AABB area = player.m_20191_().m_82400_(dist);
            java.util.List<net.minecraft.world.entity.Entity> entities = player.m_9236_()
                    .m_6249_(player, area, e -> e instanceof net.minecraft.world.entity.LivingEntity);

            // With nobody in range it returns false before the costs are drained.
            if (entities.isEmpty())
                return false;

            data.drainPe(peCost);
            data.drainDe(deCost);

            // Destination: 10 blocks ahead
            net.minecraft.world.phys.Vec3 look = player.m_20154_();
            // The gather point is 10 blocks ahead of the feet, whatever the distance setting.
            net.minecraft.world.phys.Vec3 dest = player.m_20182_().m_82549_(look.m_82490_(10.0));

            // The ray runs from the eyes to that point. On a block hit the point is pulled back
            // 0.5 along the look, so for a wall about 6 blocks ahead everyone lands roughly 5.5
            // blocks out.
            net.minecraft.world.phys.BlockHitResult hit = player.m_9236_().m_45547_(
                    new net.minecraft.world.level.ClipContext(
                            player.m_146892_(), dest,
                            net.minecraft.world.level.ClipContext.Block.COLLIDER,
                            net.minecraft.world.level.ClipContext.Fluid.NONE,
                            player));
            if (hit.m_6662_() != net.minecraft.world.phys.HitResult.Type.MISS) {
                dest = hit.m_82450_().m_82546_(look.m_82490_(0.5));
            }

            // Every entity goes to the same point, so they end up stacked together.
            for (net.minecraft.world.entity.Entity e : entities) {
                e.m_6021_(dest.f_82479_, dest.f_82480_, dest.f_82481_);
            }

            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    com.telvebex.init.ModSounds.TELEPORT.get(), net.minecraft.sounds.SoundSource.PLAYERS,
                    1.0f, 1.5f);
            return true;
        } else {
            // Normal: Teleport target enemy G blocks away
            net.minecraft.world.entity.Entity target = getLookedAtEntity(player, 30.0);
            if (target != null) {
                data.drainPe(peCost);
                data.drainDe(deCost);
                net.minecraft.world.phys.Vec3 look = player.m_20154_();
                // The target is pushed along the player's look direction, not its own, for the
                // stored distance.
                teleportEntitySafe(target, look, dist);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        com.telvebex.init.ModSounds.TELEPORT.get(),
                        net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.2f);
                return true;
            }
        }

        // Reached only when the plain mode finds no entity.
        return false;
    }
    
    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shifting) {
        // Passes ctrl as false, so callers of this form reach only the shift and plain modes.
        return execute(player, data, shifting, false);
    }

    /**
     * Casts from the entity's eye height along look for maxDist blocks and backs off 0.5 on a
     * block hit. The feet are then set to that eye-height point itself. For example, a mob with
     * eye height 1.6 pushed 10 blocks with no wall in the way ends up about 1.6 blocks above its
     * starting height.
     */
    private void teleportEntitySafe(net.minecraft.world.entity.Entity entity, net.minecraft.world.phys.Vec3 look,
            int maxDist) {
        net.minecraft.world.phys.Vec3 start = entity.m_20182_().m_82520_(0,
                entity.m_20192_(), 0);
        net.minecraft.world.phys.Vec3 end = start.m_82549_(look.m_82490_(maxDist));
        net.minecraft.world.phys.BlockHitResult hit = entity.m_9236_().m_45547_(new net.minecraft.world.level.ClipContext(
                start, end, net.minecraft.world.level.ClipContext.Block.COLLIDER,
                net.minecraft.world.level.ClipContext.Fluid.NONE, entity));
        net.minecraft.world.phys.Vec3 dest = hit.m_6662_() != net.minecraft.world.phys.HitResult.Type.MISS
                ? hit.m_82450_().m_82546_(look.m_82490_(0.5))
                : end;
        entity.m_6021_(dest.f_82479_, dest.f_82480_, dest.f_82481_);
    }

    /**
     * Returns the first entity, in list order, whose box is crossed by the segment from the
     * player's eyes for range blocks along the look direction. The search area is the player's box
     * stretched along that segment and grown by 1.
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
