package com.telvebex.ability.speed;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;
import com.telvebex.init.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Speed Punch — punches nearby targets; Ctrl dashes forward first, Shift lands a three-hit combo.
 * Base cooldown: 3s. Base NE cost: 10.
 */
@Mod.EventBusSubscriber(modid = "telvebex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SpeedPunchAbility implements IAbility {

    /** A combo hit that lands on the first tick of its player after tick. */
    private record ComboHit(ServerPlayer player, int tick, Runnable hit) {}

    private static final java.util.List<ComboHit> COMBO_HITS = new java.util.ArrayList<>();

    @Override
    public String getId() {
        return "speed_punch";
    }

    @Override
    public String getName() {
        return "Speed Punch";
    }

    @Override
    public String getCharacter() {
        return "speed";
    }

    @Override
    public double getPeCost() {
        return 0;
    }

    @Override
    public int getCooldownMs() {
        return 3000;
    }

    @Override
    public int getCooldownMs(boolean shifting, boolean ctrl) {
        // Ctrl takes precedence over Shift: 4s with Ctrl, 7s with Shift alone, 3s plain.
        if (ctrl) return 4000;
        return shifting ? 7000 : 3000;
    }

    @Override
    public double getNeCost() {
        return 10;
    }

    /**
     * Ctrl costs no NE but 10 DE. Shift costs 20 NE, and a plain punch costs 10 NE.
     */
    public double getNeCost(boolean shifting, boolean ctrl) {
        if (ctrl) return 0;
        return shifting ? 20 : 10;
    }

    public double getDeCost(boolean shifting, boolean ctrl) {
        return ctrl ? 10 : 0;
    }

    @Override
    public String getDescription() {
        return "Dash forward and punch. Damage scales with speed.";
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shifting) {
        return execute(player, data, shifting, false);
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shifting, boolean ctrl) {
        double neCost = getNeCost(shifting, ctrl);
        double deCost = getDeCost(shifting, ctrl);
        // Each failed check reports the needed amount, truncated to an int, and returns before
        // anything is drained.
        if (data.getNe() < neCost) {
            player.m_5661_(
                    net.minecraft.network.chat.Component.m_237113_("§cLow NE! Need " + (int) neCost), true);
            return false;
        }
        if (data.getDe() < deCost) {
            player.m_5661_(
                    net.minecraft.network.chat.Component.m_237113_("§cLow DE! Need " + (int) deCost), true);
            return false;
        }
        data.drainNe(neCost);
        data.drainDe(deCost);

        float baseDamage = 2.0f;
        if (shifting) baseDamage = 6.0f;
        // Ctrl overrides Shift here too: base 8 with Ctrl, 6 with Shift alone, 2 otherwise.
        if (ctrl) baseDamage = 8.0f;

        // Damage multiplier from speed level
        float multiplier = data.getSpeedDamageMultiplier();
        // For example, Shift with multiplier 1.5 gives 9 in total, or 3 per combo hit.
        float finalDamage = baseDamage * multiplier;

        if (ctrl) {
            // Rush: launch along the look direction and strike
            net.minecraft.world.phys.Vec3 look = player.m_20154_();
            // Replaces the current velocity instead of adding to it.
            player.m_20256_(look.m_82490_(2.0));
            player.f_19864_ = true;
            performPunch(player, finalDamage, 2.0f);
        } else if (shifting) {
            // Combo (3 hits)
            float perHit = finalDamage / 3f;
            for (int i = 0; i < 3; i++) {
                final int delay = i * 2;
                // Each hit waits `delay` ticks of the player. The guard inside runs when the hit
                // lands, not when it is queued.
                COMBO_HITS.add(new ComboHit(player, player.f_19797_ + delay, () -> {
                    if (player.m_6084_()) performPunch(player, perHit, 0.5f);
                }));
            }
        } else {
            // Single punch
            performPunch(player, finalDamage, 0.5f);
        }

        // The cooldown is set only after the effects run (or, for the combo, are queued). It uses
        // slot 0 for a "speed" character and -1 otherwise.
        data.setCooldown(
                data.getCharacter().equals("speed") ? 0 : -1,
                System.currentTimeMillis() + getCooldownMs(shifting, ctrl));
        return true;
    }

    /** Lands the combo hits that are due, at the end of their player's server tick. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer)) return;
        // The hits of a player who died or left are dropped, so none is held on to.
        COMBO_HITS.removeIf(h -> !h.player().m_6084_());
        java.util.List<ComboHit> due = COMBO_HITS.stream()
                .filter(h -> h.player() == event.player && h.tick() < event.player.f_19797_).toList();
        COMBO_HITS.removeAll(due);
        due.forEach(h -> h.hit().run());
    }

    private void performPunch(ServerPlayer player, float damage, float knockback) {
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.PUNCH.get(), SoundSource.PLAYERS, 1f, 1.2f);

        // Hits every living entity within 2 blocks of the player's box, except the player.
        net.minecraft.world.phys.AABB area = player.m_20191_().m_82400_(2.0);
        java.util.List<net.minecraft.world.entity.LivingEntity> targets = player.m_9236_()
                .m_6443_(net.minecraft.world.entity.LivingEntity.class, area, e -> e != player);

        for (var target : targets) {
            target.m_6469_(player.m_269291_().m_269075_(player), damage);
            // The push points from the player to the target, is scaled by knockback, and always
            // gets a fixed 0.5 on the vertical axis.
            net.minecraft.world.phys.Vec3 kDir = target.m_20182_().m_82546_(player.m_20182_()).m_82541_().m_82490_(knockback);
            target.m_20256_(target.m_20184_().m_82520_(kDir.f_82479_, 0.5, kDir.f_82481_));
        }
        
        ((ServerLevel) player.m_9236_()).m_8767_(ParticleTypes.f_123766_,
                player.m_20185_() + player.m_20154_().f_82479_, player.m_20186_() + 1, player.m_20189_() + player.m_20154_().f_82481_,
                1, 0.1, 0.1, 0.1, 0);
    }
}
