/*
 * Checks the shared rules behind abilities with AbilitiesTest's static helpers, so each case calls
 * play() first and the helpers then read its world. Refusals, per-mode cooldowns and energy drains
 * are table driven. A record lists each case's character, ability, modifiers and expected values,
 * and one loop plays a fresh world per case. Further tests cover speed-level fallback, gravity
 * output tiers, block breaking by output, and limits on creation.
 */
package com.telvebex;

import static com.telvebex.AbilitiesTest.data;
import static com.telvebex.AbilitiesTest.energy;
import static com.telvebex.AbilitiesTest.mob;
import static com.telvebex.AbilitiesTest.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvebex.capability.IPlayerData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import standin.Game;

/** The rules the abilities rest on: costs, cooldowns, toggles that run dry, and the gravity output tiers. */
class AbilityRulesTest {
    /**
     * Set from play(), which also replaces AbilitiesTest.game, the world the helpers read.
     */
    private Game game;

    /** Plays the character with the ability on Z and presses Z with the given modifiers. */
    private List<String> press(String character, String ability, boolean shift, boolean ctrl) {
        // A zombie 1.5 blocks away gives any ability that needs a target one within reach. Only
        // the lines produced by the press are returned.
        game = play(character, ability);
        mob(2, 0.5);
        game.take();
        game.key("Z", shift, ctrl);
        return game.take();
    }

    /**
     * A null message means the refusal shows nothing the test checks. health is set before the
     * press.
     */
    record Refusal(String character, String ability, boolean shift, boolean ctrl, float health, String message) {}

    @Test
    void shortEnergyOrHealthIsRefusedWithNothingSpentAndNoCooldown() {
        // sacrifice_ne is refused at 1 and sacrifice_speed at exactly 2, their thresholds.
        // quick_create_1 is refused because no slot was set, not for lack of energy.
        List<Refusal> cases = List.of(
                new Refusal("speed", "speed_punch", true, false, 20, "Low NE! Need 20"),
                new Refusal("speed", "speed_punch", false, true, 20, "Low DE! Need 10"),
                new Refusal("speed", "sonic_boom", false, false, 20, null),
                new Refusal("teleport", "teleport", true, false, 20, "Low NE! Need 20"),
                new Refusal("teleport", "set_target", false, false, 20, "Low PE! Need 1"),
                new Refusal("teleport", "teleport_enemy", false, true, 20, "Low PE! Need 50"),
                new Refusal("gravity", "gravity_field", false, false, 20, "Low NE! Need 50"),
                new Refusal("gravity", "gravity_field", true, false, 20, "Low PE! Need 50"),
                new Refusal("gravity", "gravity_field", false, true, 20, "Low DE! Need 50"),
                new Refusal("gravity", "gravity_self_float", true, false, 20, "Low DE! Need 10"),
                new Refusal("gravity", "gravity_point", false, false, 20, "Low NE! Need 100"),
                new Refusal("gravity", "gravity_point", false, true, 20, "Low DE! Need 100"),
                new Refusal("sacrifice", "sacrifice_blood_explosion", false, false, 20, "Low NE! Need 100"),
                new Refusal("sacrifice", "sacrifice_ne", false, false, 1, "Low Health! Need 0.5 hearts."),
                new Refusal("sacrifice", "sacrifice_speed", false, false, 2, "Low Health! Need 1 heart."),
                new Refusal("create", "open_create_menu", true, false, 20, "Low PE! Need 100"),
                new Refusal("create", "quick_create_1", false, false, 20, "Slot 1 is empty! Set it in the Creation Menu (Z)."));
        for (Refusal r : cases) {
            game = play(r.character(), r.ability());
            // All pools are 0 so any energy cost refuses. No tick runs in this loop, so nothing
            // regenerates.
            energy(0, 0, 0);
            game.player.m_21153_(r.health());
            mob(2, 0.5);
            game.take();
            game.key("Z", r.shift(), r.ctrl());
            List<String> shown = game.take();
            if (r.message() != null) assertTrue(shown.contains("[action bar] " + r.message()), r + " showed " + shown);
            IPlayerData d = data();
            // Nothing is spent, slot 1 starts no cooldown, and health is unchanged.
            assertEquals(List.of(0.0, 0.0, 0.0, 0L, r.health()), List.of(d.getNe(), d.getPe(), d.getDe(), d.getCooldown(1), game.player.m_21223_()), r.toString());
            assertEquals(List.of(), game.player.getActiveEffects().stream().toList(), r.toString());
        }
    }

    @Test
    void aCooldownStartsOnlyOnSuccessAndBlocksTheSlotUntilItEnds() {
        game = play("speed", "speed_punch");
        LivingEntity zombie = mob(0.5, 2);
        // 5 NE is under the 10 that the plain punch costs.
        energy(5, 0, 0);
        game.key("Z", false, false);
        assertEquals(0, data().getCooldown(1));

        energy(100, 0, 0);
        long before = System.currentTimeMillis();
        game.key("Z", false, false);
        long cooldown = data().getCooldown(1);
        // The end time lies 3000 ms after the press. Bounding it by clock readings taken before
        // and after the press avoids depending on the exact moment.
        assertTrue(cooldown >= before + 3000 && cooldown <= System.currentTimeMillis() + 3000);
        assertEquals(18, zombie.m_21223_(), 1e-4);
        // A second press inside the cooldown hits nothing and spends nothing, so NE stays at 100 −
        // 10 = 90.
        game.key("Z", false, false);
        assertEquals(18, zombie.m_21223_(), 1e-4, "the slot is cooling down");
        assertEquals(90, data().getNe(), 1e-9);
        assertTrue(game.screen().stream().anyMatch(l -> l.contains("[Z] speed_punch (")), "the HUD shows the cooldown");
    }

    record Timed(String character, String ability, boolean shift, boolean ctrl, long ms) {}

    @Test
    void eachModeSetsItsOwnCooldown() {
        // Each case is measured against the clock read just before its own press. press() plays a
        // fresh world each time.
        for (Timed t : List.of(new Timed("speed", "speed_punch", true, false, 7000), new Timed("speed", "speed_punch", false, true, 4000),
                new Timed("speed", "sonic_boom", false, false, 30000), new Timed("speed", "sonic_boom", true, false, 10000),
                new Timed("teleport", "teleport_enemy", false, true, 30000), new Timed("gravity", "gravity_field", false, true, 10000),
                new Timed("gravity", "gravity_point", false, true, 20000))) {
            long before = System.currentTimeMillis();
            press(t.character(), t.ability(), t.shift(), t.ctrl());
            long left = data().getCooldown(1) - before;
            // The 1000 ms margin allows for time spent inside the press.
            assertTrue(left >= t.ms() && left < t.ms() + 1000, t + " left " + left);
        }
    }

    /**
     * pool 0 empties NE and pool 1 empties PE. toggle is the flag name read back.
     */
    record Drain(String character, String ability, boolean shift, int pool, String toggle, String message) {}

    @Test
    void togglesSwitchOffWhenTheirEnergyRunsOut() {
        for (Drain d : List.of(
                new Drain("speed", "speed_effect", true, 1, "slow_falling", "Slow Falling deactivated due to low PE!"),
                new Drain("gravity", "gravity_field", false, 0, "gravity_field", "Gravity Field deactivated due to low NE!"),
                new Drain("gravity", "gravity_field", true, 1, "gravity_field_shift", "Anti-Gravity deactivated due to low PE!"),
                new Drain("gravity", "gravity_self_float", false, 1, "gravity_self_float", "Self Float deactivated due to low PE!"),
                new Drain("gravity", "gravity_point", false, 0, "gravity_point", "Gravity Point deactivated due to low NE!"),
                new Drain("gravity", "gravity_point", true, 1, "gravity_point_shift", "White Point deactivated due to low PE!"),
                new Drain("sacrifice", "sacrifice_no_move", false, 0, "sacrifice_no_move", "Sacrifice deactivated due to low NE!"))) {
            press(d.character(), d.ability(), d.shift(), false);
            IPlayerData data = data();
            // Two ticks run with full energy so the toggle is seen on before its pool is cut.
            game.tick(2);
            // Slow falling keeps its own flag, so it is read beside the named toggle.
            assertTrue(data.isSlowFallingActive() || data.isToggleActive(d.toggle()), d + " is on");
            // Only the chosen pool goes to 0. The other pools are refilled so the switch-off can
            // come only from that pool.
            energy(d.pool() == 0 ? 0 : 1000, d.pool() == 1 ? 0 : 500, 400);
            game.tick(1);
            // One tick is enough to switch it off and show the message.
            assertFalse(data.isSlowFallingActive() || data.isToggleActive(d.toggle()), d + " is off");
            assertTrue(game.take().contains("[action bar] " + d.message()), d.toString());
        }
    }

    @Test
    void speedLevelsFallBackToOneWhenTheirEnergyRunsOut() {
        game = play("speed");
        for (int i = 0; i < 3; i++) game.key("G", false, false);
        game.tick(1);
        // Level 4 gives an attribute value of 0.8, eight times the 0.1 at level 1.
        assertEquals(0.8, game.player.getAttributeValue(Attributes.f_22279_), 1e-9);
        // PE is cut to 0 while NE and DE stay full.
        energy(1000, 0, 400);
        game.tick(1);
        assertEquals(1, data().getSpeedLevel());
        assertEquals(0.1, game.player.getAttributeValue(Attributes.f_22279_), 1e-9);
        assertTrue(game.take().contains("[action bar] Speed reset to Level 1 due to low PE!"));

        // Five presses from level 1 reach level 6.
        for (int i = 0; i < 5; i++) game.key("G", false, false);
        assertEquals(6, data().getSpeedLevel());
        game.tick(1);
        assertEquals(399.9, data().getDe(), 1e-9, "level 6 drains DE");
        // Now DE alone is cut, with PE refilled.
        energy(1000, 500, 0);
        game.tick(1);
        assertEquals(1, data().getSpeedLevel());
        assertTrue(game.take().contains("[action bar] Speed reset to Level 1 due to low DE!"));
    }

    @Test
    void gravityOutputTiersSetCostsDrainAndReach() {
        int[] output = {10, 50, 100};
        // The arrays are indexed by tier t: output 10, 50 and 100, with matching field NE cost,
        // per-tick NE drain, self-float PE cost, meteor DE cost and hit damage.
        double[] fieldCost = {50, 100, 200}, drain = {2.5, 5, 10}, floatCost = {1, 2, 3}, meteorCost = {100, 200, 400};
        float[] damage = {2, 6, 10};
        for (int t = 0; t < 3; t++) {
            game = play("gravity", "gravity_field", "gravity_self_float", "gravity_point");
            // t presses of G from the starting 10 select tier t.
            for (int i = 0; i < t; i++) game.key("G", false, false);
            assertEquals(output[t], data().getGravityOutput());
            // Mobs 5 and 9 blocks from the player test each tier's reach.
            LivingEntity at5 = mob(5.5, 0.5), at9 = mob(9.5, 0.5);
            game.key("Z", false, false);
            game.key("X", false, false);
            game.key("C", false, true);
            // Checked before any tick. For example, t = 1 gives NE 900, PE 498 and DE 200.
            assertEquals(List.of(1000 - fieldCost[t], 500 - floatCost[t], 400 - meteorCost[t]), List.of(data().getNe(), data().getPe(), data().getDe()));
            game.tick(1);
            // After one tick NE also gains 0.25 and loses the tier's drain. For t = 1 that is 900
            // + 0.25 − 5 = 895.25.
            assertEquals(1000 - fieldCost[t] + 0.25 - drain[t], data().getNe(), 1e-9);
            assertEquals(t + 1, game.player.effectLevel(MobEffects.f_19620_), "self float levitation");
            // Only outputs 50 and 100 reach 5 blocks, and only 100 reaches 9 blocks, where its hit
            // of 10 leaves 10.
            assertEquals(t >= 1 ? 20 - damage[t] : 20, at5.m_21223_(), 1e-4, "reach 6 from output 50");
            assertEquals(t == 2 ? 10 : 20, at9.m_21223_(), 1e-4, "reach 10 at output 100");
        }
        // The loop's last world is at output 100, so one G press wraps to 10 and Shift G steps
        // back to 100.
        game.key("G", false, false);
        assertEquals(10, data().getGravityOutput(), "wraps after 100");
        game.key("G", true, false);
        assertEquals(100, data().getGravityOutput(), "Shift steps back");
        game.tick(4);
        assertTrue(game.screen().contains("  @156,139 Output: 100%"));
    }

    @Test
    void gravityPointBreaksBlocksOnlyAtFullOutputAndNeverBedrockOrObsidian() {
        // t = 1 and 2 give outputs 50 and 100.
        for (int t = 1; t <= 2; t++) {
            game = play("gravity", "gravity_point");
            for (int i = 0; i < t; i++) game.key("G", false, false);
            // Pitch 90 points the look straight down.
            game.look(0, 90);
            game.setblock(0, 55, 0, "minecraft:obsidian");
            game.setblock(1, 55, 0, "minecraft:bedrock");
            game.key("Z", false, false);
            game.tick(5);
            // The block at y 56 is gone only at output 100. The obsidian and bedrock at y 55 stay
            // at both outputs.
            assertEquals(t == 2, game.level().m_8055_(new BlockPos(0, 56, 0)).m_60795_(), "stone at output " + data().getGravityOutput());
            assertTrue(game.level().m_8055_(new BlockPos(0, 55, 0)).m_60713_(Blocks.OBSIDIAN));
            assertTrue(game.level().m_8055_(new BlockPos(1, 55, 0)).m_60713_(Blocks.BEDROCK));
        }
    }

    @Test
    void onlyTheCreateCharacterCreatesFromTheMenu() {
        game = play("create", "open_create_menu");
        game.key("Z", false, false);
        // Changing the stored character while the menu is open makes Create refuse at no PE cost.
        data().setCharacter("speed");
        game.button("Create");
        assertTrue(game.take().contains("[action bar] Only the Creation character can manifest items!"));
        assertEquals(500, data().getPe(), 1e-9);
        data().setCharacter("create");
        game.button("Create");
        // Back as create, one creation costs 100 PE.
        assertEquals(400, data().getPe(), 1e-9);
    }

    @Test
    void aCreationThatDoesNotFitTheInventoryCostsNothing() {
        game = play("create", "open_create_menu", "quick_create_1");
        game.key("Z", false, false);
        game.button("QC1");
        // Adds shadow_sword stacks until the add call returns false.
        while (game.player.m_150109_().m_36054_(new net.minecraft.world.item.ItemStack(Game.item("shadow_sword")))) { }
        // The menu's Create, then Shift Z and the X quick create, all run with the inventory full.
        game.button("Create");
        game.close();
        AbilitiesTest.ready();
        game.key("Z", true, false);
        game.key("X", false, false);
        // None of them spends NE or PE.
        assertEquals(1000, data().getNe(), 1e-9);
        assertEquals(500, data().getPe(), 1e-9);
    }
}
