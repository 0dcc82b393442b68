/*
 * Swaps the caster's position with the nearest hostile entity within 20 blocks, for a flat 15 NE
 * and a 2-second cooldown, and ignores the shift flag. The NE check runs first, then the search,
 * and NE is drained only once a target exists.
 */
package com.telvebex.ability.teleport;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;

import net.minecraft.server.level.ServerPlayer;

/**
 * Swap - Swap positions with the nearest enemy.
 * Cost: 15 NE
 */
public class SwapAbility implements IAbility {

    @Override
    public String getId() {
        return "swap";
    }

    @Override
    public String getName() {
        return "Swap";
    }

    @Override
    public String getCharacter() {
        return "teleport";
    }

    @Override
    public int getCooldownMs() {
        return 2000;
    }

    @Override
    public double getNeCost() {
        return 15;
    }

    @Override
    public double getPeCost() {
        return 0;
    }

    @Override
    public String getDescription() {
        return "Swap positions with the nearest enemy.";
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shifting) {
        // When NE is short this fails with no message to the player.
        if (data.getNe() < getNeCost())
            return false;

        // Find living entities within 20 blocks
        net.minecraft.world.phys.AABB area = player.m_20191_().m_82400_(20.0);
        // Any enemy other than the caster qualifies, within 20 blocks of the caster's box on each
        // side.
        java.util.List<net.minecraft.world.entity.LivingEntity> targets = player
                .m_9236_().m_6443_(
                        net.minecraft.world.entity.LivingEntity.class, area,
                        e -> e != player && e instanceof net.minecraft.world.entity.monster.Enemy);

        // With no enemy in range it returns false before any NE is spent.
        if (targets.isEmpty())
            return false;

        // If several enemies are equally near, Collections.min keeps the first of them in list
        // order.
        data.drainNe(getNeCost());

        // The nearest of them is taken.
        net.minecraft.world.entity.LivingEntity target = java.util.Collections.min(targets,
                java.util.Comparator.comparingDouble(e -> e.m_20270_(player)));
        
        // The sound plays before the move, so it is heard at the caster's starting spot.
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                com.telvebex.init.ModSounds.TELEPORT.get(),
                net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.2f);

        // Swap logic
        net.minecraft.world.phys.Vec3 playerPos = player.m_20182_();
        net.minecraft.world.phys.Vec3 targetPos = target.m_20182_();
        
        player.m_6021_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);
        target.m_6021_(playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_);
        
        return true;
    }
}
