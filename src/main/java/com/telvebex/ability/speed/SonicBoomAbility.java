/*
 * Fires a line of hits along the player's look direction for the speed character. The Shift flag
 * picks the variant and sets the costs, cooldown, range, damage, push and sound pitch. Execute
 * checks both resources before draining either and records the cooldown. It then steps one unit at
 * a time along the line, hitting each nearby living entity other than the player once.
 */
package com.telvebex.ability.speed;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;
import com.telvebex.init.ModSounds;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;

public class SonicBoomAbility implements IAbility {
    @Override
    public String getId() {
        return "sonic_boom";
    }

    @Override
    public String getName() {
        return "Sonic Boom";
    }

    @Override
    public String getCharacter() {
        return "speed";
    }

    @Override
    public int getCooldownMs() {
        return 30000;
    }

    /**
     * Shift gives 10 s and a plain press gives 30 s. The two-argument form ignores Ctrl.
     */
    public int getCooldownMs(boolean shifting) {
        return shifting ? 10000 : 30000;
    }

    @Override
    public int getCooldownMs(boolean shifting, boolean ctrl) {
        return getCooldownMs(shifting);
    }

    @Override
    public double getNeCost() {
        return 400;
    }

    /**
     * Shift costs 400 NE and no DE. The full boom costs no NE and 100 DE, as getDeCost shows.
     */
    public double getNeCost(boolean shifting) {
        return shifting ? 400 : 0;
    }

    @Override
    public double getPeCost() {
        return 0;
    }

    public double getDeCost(boolean shifting) {
        return shifting ? 0 : 100;
    }

    @Override
    public String getDescription() {
        return "Release a powerful shockwave forward. Shift for 'Small Sonic Boom' (Low damage, 3s CD).";
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shifting) {
        double neCost = getNeCost(shifting);
        double deCost = getDeCost(shifting);

        // Validate
        if (data.getNe() < neCost)
            return false;
        // Both checks run before any drain, so a failed check leaves NE and DE unchanged.
        if (data.getDe() < deCost)
            return false;

        // Consume
        data.drainNe(neCost);
        data.drainDe(deCost);

        // Cooldown
        data.setCooldown(data.getCharacter().equals("speed") ? 1 : -1, System.currentTimeMillis() + getCooldownMs(shifting));

        // The cooldown is set before any target is searched, so a boom that hits nothing still
        // starts it. It uses slot 1 for a speed character and -1 otherwise.
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.TELEPORT.get(), SoundSource.PLAYERS, 1f, shifting ? 1.5f : 0.5f);

        Vec3 look = player.m_20154_();
        // Example: Shift gives 5 steps at 8 damage with a 0.5 push, and a plain press gives 12
        // steps at 12 damage with a 1.5 push.
        int range = shifting ? 5 : 12;
        float damage = shifting ? 8.0f : 12.0f;

        java.util.Set<net.minecraft.world.entity.LivingEntity> struck = new java.util.HashSet<>();
        for (int i = 1; i <= range; i++) {
            // Step i sits i look vectors from the start point, so with range 5 the points run from
            // 1 to 5 along the line.
            Vec3 pos = player.m_146892_().m_82549_(look.m_82490_(i));
            ((ServerLevel) player.m_9236_()).m_8767_(ParticleTypes.f_235902_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 0);

            // Damage logic
            net.minecraft.world.phys.AABB area = new net.minecraft.world.phys.AABB(pos.f_82479_ - 2, pos.f_82480_ - 2, pos.f_82481_ - 2, pos.f_82479_ + 2, pos.f_82480_ + 2, pos.f_82481_ + 2);
            List<net.minecraft.world.entity.LivingEntity> targets = player.m_9236_().m_6443_(net.minecraft.world.entity.LivingEntity.class, area, e -> e != player);

            // Boxes are 4 wide but spaced 1 apart, so one target can fall in several boxes; it
            // takes damage and push only in the first.
            for (net.minecraft.world.entity.LivingEntity target : targets) {
                if (!struck.add(target)) continue;
                target.m_6469_(player.m_269291_().m_269075_(player), damage);
                // The push is added to the target's current motion along the player's look, not
                // away from the player.
                target.m_20256_(target.m_20184_().m_82549_(look.m_82490_(shifting ? 0.5 : 1.5))); // Push effect
            }
        }

        // Returns true once resources are spent, whether or not anything was hit.
        return true;
    }
}
