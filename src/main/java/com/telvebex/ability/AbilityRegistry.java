/*
 * Holds every ability in two static, insertion-ordered maps that the static initializer fills
 * once: one keyed by ability id and one grouping abilities by character name. Server-side input
 * reaches executeAbility with a wheel slot index. The player's capability data maps that slot to
 * an ability id, and the slot's cooldown timestamp decides whether the ability may run. A
 * successful run stores a new cooldown. After any execute call, successful or not, the player data
 * is sent to that player's client; the early returns before execute send nothing.
 */
package com.telvebex.ability;

import com.telvebex.ability.absorb.AbsorbAbility;
import com.telvebex.ability.absorb.AbsorbHealAbility;
import com.telvebex.ability.absorb.OpenAbsorbMenuAbility;
import com.telvebex.ability.absorb.QuickSummonAbility;
import com.telvebex.ability.create.OpenCreateMenuAbility;
import com.telvebex.ability.create.QuickCreate1Ability;
import com.telvebex.ability.create.QuickCreate2Ability;
import com.telvebex.ability.gravity.GravityPointAbility;
import com.telvebex.ability.gravity.HighGravityAbility;
import com.telvebex.ability.gravity.SelfFloatAbility;
import com.telvebex.ability.sacrifice.SacrificeBloodExplosionAbility;
import com.telvebex.ability.sacrifice.SacrificeDamageAbility;
import com.telvebex.ability.sacrifice.SacrificeEnergyAbility;
import com.telvebex.ability.sacrifice.SacrificeNoMoveAbility;
import com.telvebex.ability.sacrifice.SacrificeSpeedAbility;
import com.telvebex.ability.speed.EffectAbility;
import com.telvebex.ability.speed.SonicBoomAbility;
import com.telvebex.ability.speed.SpeedPunchAbility;
import com.telvebex.ability.teleport.SetTargetAbility;
import com.telvebex.ability.teleport.TeleportAbility;
import com.telvebex.ability.teleport.TeleportEnemyAbility;
import com.telvebex.capability.ModCapabilities;
import com.telvebex.network.ModNetwork;
import com.telvebex.network.SyncDataS2CPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public class AbilityRegistry {

    /**
     * Keyed by getId(). A later ability with the same id would replace the earlier entry here, but
     * both would remain in the per-character lists.
     */
    private static final Map<String, IAbility> ALL_ABILITIES = new LinkedHashMap<>();
    /**
     * Each list keeps registration order, so the order of the register calls above is the order
     * that getForCharacter returns.
     */
    private static final Map<String, List<IAbility>> BY_CHARACTER = new LinkedHashMap<>();

    static {
        // Speed
        register(new SpeedPunchAbility());
        register(new SonicBoomAbility());
        register(new EffectAbility());

        // Teleport
        register(new TeleportAbility());
        register(new SetTargetAbility());
        register(new TeleportEnemyAbility());

        // Gravity
        register(new HighGravityAbility());
        register(new SelfFloatAbility());
        register(new GravityPointAbility());

        // Sacrifice
        register(new SacrificeEnergyAbility());
        register(new SacrificeDamageAbility());
        register(new SacrificeSpeedAbility());
        register(new SacrificeNoMoveAbility());
        register(new SacrificeBloodExplosionAbility());

        // Creation
        register(new OpenCreateMenuAbility());
        register(new QuickCreate1Ability());
        register(new QuickCreate2Ability());

        // Absorb
        register(new AbsorbAbility());
        register(new OpenAbsorbMenuAbility());
        register(new QuickSummonAbility());
        register(new AbsorbHealAbility());
    }

    /**
     * Only the static block calls this, so both maps are complete before any other static method
     * of the class can run.
     */
    private static void register(IAbility ability) {
        ALL_ABILITIES.put(ability.getId(), ability);
        BY_CHARACTER.computeIfAbsent(ability.getCharacter(), k -> new ArrayList<>()).add(ability);
    }

    public static List<IAbility> getForCharacter(String character) {
        // An unknown character name gets an empty immutable list rather than null. For a known
        // name the internal list itself is returned.
        return BY_CHARACTER.getOrDefault(character, Collections.emptyList());
    }

    public static IAbility get(String id) {
        return ALL_ABILITIES.get(id);
    }

    /**
     * wheel is the slot index for both getWheelSlot and the per-slot cooldown. shifting and ctrl
     * go to the ability and also to its cooldown lookup. If the player lacks the capability, the
     * lambda never runs.
     */
    public static void executeAbility(ServerPlayer player, int wheel, boolean shifting,
            boolean ctrl) {
        player.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
            String abilityId = data.getWheelSlot(wheel);
            if (abilityId == null || abilityId.isEmpty())
                return;

            // A slot that names an id that was never registered is ignored without a message.
            IAbility ability = ALL_ABILITIES.get(abilityId);
            if (ability == null)
                return;

            // Cooldowns are absolute wall-clock millisecond timestamps. Example: a 2000 ms ability
            // run at now=10000 stores 12000, and presses are ignored until now reaches 12000.
            long now = System.currentTimeMillis();
            if (data.getCooldown(wheel) > now)
                return;

            boolean success = ability.execute(player, shifting, ctrl);
            // A false return leaves the slot's cooldown untouched, so a failed attempt can be
            // retried at once.
            if (success) {
                data.setCooldown(wheel, now + ability.getCooldownMs(shifting, ctrl));
            }

            // Synchronize capability data with the client
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new SyncDataS2CPacket(data));
        });
    }
}
