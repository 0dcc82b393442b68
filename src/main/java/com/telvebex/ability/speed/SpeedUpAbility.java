package com.telvebex.ability.speed;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;
import com.telvebex.init.ModSounds;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Speed Up — steps through speed levels.
 * Z = increase speed level
 * Shift+Z = decrease speed level
 * 
 * Each level changes player movement speed via an attribute modifier.
 * Raising to level 2 or 3 requires 10 / 20 NE, to level 4 or 5 requires 10 / 25 PE,
 * and to level 6 requires 10 DE.
 */
public class SpeedUpAbility implements IAbility {

    /**
     * This fixed UUID is how the modifier is found and removed. Changing it would leave modifiers
     * added under the old UUID in place.
     */
    public static final java.util.UUID SPEED_MOD_UUID = java.util.UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");

    @Override
    public String getId() {
        return "speed_up";
    }

    @Override
    public String getName() {
        return "Speed Up";
    }

    @Override
    public String getCharacter() {
        return "speed";
    }

    @Override
    public int getCooldownMs() {
        return 200;
    }

    @Override
    public double getNeCost() {
        return 0;
    }

    @Override
    public double getPeCost() {
        return 0;
    }

    @Override
    public String getDescription() {
        return "Increase level (Z) or Decrease level (Shift+Z). Max 5.";
    }

    @Override
    public boolean execute(ServerPlayer player, IPlayerData data, boolean shifting) {
        // Levels stay within 0..6: Shift stops at 0, and a plain press stops at 6.
        int current = data.getSpeedLevel();
        int next;

        if (shifting) {
            // Lowering a level costs nothing and is only limited by the floor.
            if (current <= 0) return false;
            next = current - 1;
        } else {
            if (current >= 6) return false;
            next = current + 1;

            // Check costs for next level
            if (next == 2) {
                if (data.getNe() < 10) {
                    player.m_5661_(
                            Component.m_237113_("§cInsufficient NE for Level 2. Need 10 NE."), true);
                    return false;
                }
            } else if (next == 3) {
                if (data.getNe() < 20) {
                    player.m_5661_(
                            Component.m_237113_("§cInsufficient NE for Level 3. Need 20 NE."), true);
                    return false;
                }
            } else if (next == 4) {
                if (data.getPe() < 10) {
                    player.m_5661_(
                            Component.m_237113_("§cInsufficient PE for Level 4. Need 10 PE."), true);
                    return false;
                }
            } else if (next == 5) {
                if (data.getPe() < 25) {
                    player.m_5661_(
                            Component.m_237113_("§cInsufficient PE for Level 5. Need 25 PE."), true);
                    return false;
                }
            } else if (next == 6) {
                if (data.getDe() < 10) {
                    player.m_5661_(
                            Component.m_237113_("§cInsufficient DE for Level 6. Need 10 DE."), true);
                    return false;
                }
            }
        }

        // The stored level is written first and then mirrored by the modifier, so the two match
        // after every successful call.
        data.setSpeedLevel(next);
        applySpeedAttribute(player, next);

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.ABILITY_USE.get(), SoundSource.PLAYERS, 1f, 1.0f + next * 0.1f);

        return true;
    }

    /**
     * Apply speed attribute modifier to the player based on speed level.
     */
    public static void applySpeedAttribute(ServerPlayer player, int level) {
        AttributeInstance attr = player.m_21051_(Attributes.f_22279_);
        if (attr == null) return;

        // Always remove existing to prevent stacking
        attr.m_22120_(SPEED_MOD_UUID);

        // At level 0 or below the modifier stays removed, so base speed applies.
        if (level <= 0) return; // Default speed

        // Multiplier per level; levels above 5 use the level 5 value
        double[] multipliers = { 1.0, 2.0, 4.0, 8.0, 10.0, 15.0 };
        // The index is capped at 4, so levels 5 and 6 both use 10.0, and level 1 adds 0. Level 3
        // reads 4.0 and adds 3.0, giving 4x base speed when this is the only modifier.
        int index = Math.min(level - 1, 4);
        double addition = multipliers[index] - 1.0;

        // Use MULTIPLY_BASE so it scales on top of base attribute
        AttributeModifier mod = new AttributeModifier(SPEED_MOD_UUID, "telvebex_speed",
                addition, AttributeModifier.Operation.MULTIPLY_BASE);
        // Because of the removal above, only one modifier under this UUID is present at a time.
        attr.m_22118_(mod);
    }

    /**
     * Remove speed attribute modifier (reset to default).
     */
    public static void removeSpeedAttribute(ServerPlayer player) {
        AttributeInstance attr = player.m_21051_(Attributes.f_22279_);
        if (attr != null) {
            // If the player has no such attribute instance, nothing happens.
            attr.m_22120_(SPEED_MOD_UUID);
        }
    }
}
