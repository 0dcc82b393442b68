/*
 * Implements an ability that spends 100 NE and 20 PE, then plays the SACRIFICE sound, spawns two
 * particle bursts at the player and hits every living entity near the player except the player
 * with 40.0 damage and a push. Both pools are checked before either is drained, so a shortfall in
 * either one returns false, sends a message and leaves both pools untouched.
 */
package com.telvebex.ability.sacrifice;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;
import com.telvebex.init.ModSounds;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public class SacrificeBloodExplosionAbility implements IAbility {

    @Override public String getId() { return "sacrifice_blood_explosion"; }
    @Override public String getName() { return "Blood Explosion"; }
    @Override public String getCharacter() { return "sacrifice"; }
    @Override public int getCooldownMs() { return 5000; }
    @Override public double getNeCost() { return 100; }
    @Override public double getPeCost() { return 20; }
    @Override public String getDescription() { return "Explode in a burst of blood, damaging all nearby entities."; }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shiftHeld) {
        // NE is checked first, so when both pools are short only the NE message is sent.
        if (data.getNe() < getNeCost()) {
            player.m_5661_(Component.m_237113_("§cLow NE! Need " + (int)getNeCost()), true);
            return false;
        }
        if (data.getPe() < getPeCost()) {
            player.m_5661_(Component.m_237113_("§cLow PE! Need " + (int)getPeCost()), true);
            return false;
        }

        // The drains run only after both checks pass, so a player with 150 NE and 10 PE is refused
        // and keeps all 150 NE.
        data.drainNe(getNeCost());
        data.drainPe(getPeCost());

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.SACRIFICE.get(), SoundSource.PLAYERS, 1.5f, 0.8f);

        ServerLevel sLevel = player.m_284548_();
        // Both bursts are centred 1.0 above the player's position; this one is a single particle
        // with no spread, and the next is 50 particles spread 2.0 on each axis at speed 0.1.
        sLevel.m_8767_(ParticleTypes.f_123812_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 1, 0, 0, 0, 0);
        sLevel.m_8767_(ParticleTypes.f_123755_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 50, 2.0, 2.0, 2.0, 0.1);

        // Explosion logic
        AABB area = player.m_20191_().m_82400_(6.0);
        // The area is the player's box widened by 6.0 on every side. The filter drops only the
        // caster, so other players inside the area are hit as well.
        List<LivingEntity> targets = sLevel.m_6443_(LivingEntity.class, area, e -> e != player);

        for (LivingEntity target : targets) {
            target.m_6469_(player.m_269291_().m_269425_(), 40.0f);
            // The push is built from the target's position minus the caster's, scaled by 2.0, with
            // 1.0 added on y; a target due east would get roughly (2, 1, 0).
            target.m_20256_(target.m_20182_().m_82546_(player.m_20182_()).m_82541_().m_82490_(2.0).m_82520_(0, 1.0, 0));
        }

        // Returns true even when no entity was in range, because the costs are already spent by
        // this point.
        return true;
    }
}
