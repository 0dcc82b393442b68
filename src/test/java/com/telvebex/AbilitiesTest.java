/*
 * Drives each character's abilities end to end through the Game harness. play() starts a world,
 * picks the character, binds abilities to Z, X and C, and fills energy. Each test then spawns
 * zombies, presses keys with Shift or Ctrl, advances ticks, and checks energy, positions, effects
 * and logged lines. The static game field holds the current world, and data(), energy(), ready()
 * and mob() all act on it, so play() must run first. game.take() drains the logged action-bar,
 * sound and particle lines, so tests call it to drop earlier output before reading new lines.
 */
package com.telvebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvebex.ability.AbilityRegistry;
import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;
import com.telvebex.capability.ModCapabilities;
import com.telvebex.gui.CreateMenuScreen;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Game;

/** Jobs 35 to 48: each ability run as a player runs it, in its plain, Shift and Ctrl modes. */
class AbilitiesTest {
    /**
     * Order matters: play() finds the character's card from its index in this list, three cards to
     * a row.
     */
    static final List<String> CHARACTERS = List.of("speed", "teleport", "gravity", "sacrifice", "create", "absorb");
    /**
     * Each play() call replaces this field, and AbilityRulesTest's helpers read the same one.
     */
    static Game game;

    /** A new world: the book's card for the character, each ability bound to Z, X, C in turn from its wheel, full energy. */
    static Game play(String character, String... zxc) {
        game = Game.start();
        int c = CHARACTERS.indexOf(character);
        game.run("use");
        // Cards lie on a grid three wide, 110 apart across and 70 down. For example, sacrifice has
        // index 3, so it is clicked at (85 + 0, 64 + 70) = (85, 134).
        game.run("click " + (85 + 110 * (c % 3)) + " " + (64 + 70 * (c / 3)));
        // Wheel slots follow the registry's order for the character, so this list maps an ability
        // id to its slot index.
        List<String> ids = AbilityRegistry.getForCharacter(character).stream().map(IAbility::getId).toList();
        for (int i = 0; i < zxc.length; i++) {
            // Slot i of n sits at angle 2πi/n counted from the top and running clockwise on
            // screen. With 4 abilities, index 0 gives a = −π/2 and a click at (200, 40), and index
            // 1 gives a = 0 and a click at (280, 120).
            double a = 2 * Math.PI * ids.indexOf(zxc[i]) / ids.size() - Math.PI / 2;
            // V, B and N pick, in turn, which of Z, X and C the next wheel click binds.
            game.run("key " + "VBN".charAt(i));
            game.run("click " + (200 + (int) (Math.cos(a) * 80)) + " " + (120 + (int) (Math.sin(a) * 80)));
        }
        // Energy is set after binding, so each test starts at 1000 NE, 500 PE and 400 DE.
        energy(1000, 500, 400);
        // Drops the setup's log lines, so later take() calls see only the test's own.
        game.take();
        return game;
    }

    /**
     * Reads the capability afresh on each call and gives null when the player lacks it.
     */
    static IPlayerData data() { return game.player.getCapability(ModCapabilities.PLAYER_DATA).orElse(null); }

    static void energy(double ne, double pe, double de) {
        data().setNe(ne);
        data().setPe(pe);
        data().setDe(de);
    }

    /** The wall-clock cooldowns of all three slots end now. */
    static void ready() {
        // A cooldown holds the wall-clock millisecond at which it ends, so 0 lies in the past and
        // frees all three slots at once.
        for (int slot = 1; slot <= 3; slot++) data().setCooldown(slot, 0);
    }

    /**
     * Mobs spawn at height 64, the player's level, so x and z alone set their distance from the
     * player at (0.5, 0.5).
     */
    static LivingEntity mob(double x, double z) { return (LivingEntity) game.spawn("zombie", x, 64, z); }

    static boolean has(ItemStack[] items, String id) {
        // True as soon as any non-empty stack's m_41720_() is the item registered under id.
        for (ItemStack s : items) if (!s.isEmpty() && s.m_41720_() == Game.item(id)) return true;
        return false;
    }

    @Test
    void speedPunchHitsAroundThePlayerAndScalesWithSpeed() {
        // All three slots hold speed_punch, so Z, X and C differ only in the modifier passed.
        play("speed", "speed_punch", "speed_punch", "speed_punch");
        LivingEntity near = mob(0.5, 2);
        LivingEntity far = mob(0.5, 6);
        // near stands 1.5 blocks away and loses 2, while far at 5.5 blocks is out of reach. The
        // plain punch costs 10 NE.
        game.key("Z", false, false);
        assertEquals(18, near.m_21223_(), 1e-4);
        assertEquals(20, far.m_21223_(), 1e-4);
        assertEquals(990, data().getNe(), 1e-9);
        assertTrue(near.m_20184_().f_82480_ > 0, "knocked up");

        game.key("X", true, false);
        assertEquals(18, near.m_21223_(), 1e-4, "the combo lands on later ticks");
        // The log is drained so each tick's take() counts only that tick's punch sounds.
        game.take();
        int[] punches = new int[5];
        for (int t = 0; t < 5; t++) {
            game.tick(1);
            punches[t] = (int) game.take().stream().filter(l -> l.startsWith("[sound] telvebex:punch")).count();
            if (t == 0) assertEquals(16, near.m_21223_(), 1e-4);
        }
        assertEquals("[1, 0, 1, 0, 1]", java.util.Arrays.toString(punches), "one hit every two ticks");
        // 971.25 is 990 less the 20 NE Shift cost, plus 0.25 for each of the 5 ticks, the same
        // per-tick gain the gravity tests add.
        assertEquals(971.25, data().getNe(), 1e-9);

        // Three G presses raise the speed level from 1 to 4.
        for (int i = 0; i < 3; i++) game.key("G", false, false);
        assertEquals(4, data().getSpeedLevel());
        LivingEntity next = mob(-1, 0.5);
        // Ctrl at level 4 deals 16 to the mob 1.5 blocks off and costs 10 DE.
        game.key("C", false, true);
        assertEquals(20 - 8 * 2, next.m_21223_(), 1e-4);
        assertEquals(390, data().getDe(), 1e-9);
        assertEquals(2, game.player.m_20184_().f_82481_, 1e-9, "dashes along the look");
    }

    @Test
    void sonicBoomStrikesAlongTheLook() {
        play("speed", "sonic_boom", "sonic_boom");
        LivingEntity ahead = mob(0.5, 6);
        LivingEntity behind = mob(0.5, -4);
        // ahead at 5.5 blocks drops from 20 to 8, behind gets nothing, and the plain boom costs
        // 100 DE.
        game.key("Z", false, false);
        assertEquals(8, ahead.m_21223_(), 1e-4, "struck once, though inside several boxes");
        assertEquals(20, behind.m_21223_());
        assertEquals(300, data().getDe(), 1e-9);

        LivingEntity next = mob(0.5, 6);
        // The Shift boom costs 400 NE: 1000 − 400 = 600.
        game.key("X", true, false);
        assertEquals(12, next.m_21223_(), 1e-4, "inside two boxes of the small boom, struck once for 8");
        assertTrue(next.m_20184_().f_82481_ > 0);
        assertEquals(600, data().getNe(), 1e-9);
    }

    @Test
    void speedEffectTogglesJumpBoostAndSlowFallingAndLevitatesForDe() {
        play("speed", "speed_effect", "speed_effect", "speed_effect");
        // Energy is set to values below the start, so one tick's change shows plainly: NE ends
        // 0.05 up and PE 0.05 down.
        energy(500, 400, 400);
        game.key("Z", false, false);
        game.key("X", true, false);
        assertTrue(game.take().containsAll(List.of("[action bar] Jump Boost: ON", "[action bar] Slow Falling: ON")));
        game.tick(1);
        assertEquals(3, game.player.effectLevel(MobEffects.f_19603_));
        assertEquals(1, game.player.effectLevel(MobEffects.f_19591_));
        assertEquals(500.05, data().getNe(), 1e-9);
        assertEquals(399.95, data().getPe(), 1e-9);

        // Ctrl costs 1 DE and starts levitation without touching either toggle.
        game.key("C", false, true);
        assertEquals(399, data().getDe(), 1e-9);
        game.tick(15);
        assertTrue(game.player.m_20186_() > 64.5, "levitating");
        assertTrue(data().isJumpBoostActive(), "Ctrl flips no toggle");
    }

    @Test
    void fastRunningOnTheGroundSummonsCyclones() {
        // No ability is bound here, so only the speed level and the held W key matter. 60 ticks at
        // level 4 give the 494 PE checked below.
        play("speed");
        for (int i = 0; i < 3; i++) game.key("G", false, false);
        game.hold("W", false, false);
        game.tick(60);
        assertTrue(game.player.m_20189_() > 45, "runs at eight times the walking speed");
        assertEquals(494, data().getPe(), 1e-6, "level 4 drains 0.1 PE a tick");
        // The mob is placed 12 blocks past wherever the run stopped.
        LivingEntity ahead = mob(0.5, game.player.m_20189_() + 12);
        game.tick(10);
        assertTrue(ahead.m_21223_() < 20, "the cyclone hits what is ahead");

        // A fourth G press takes the level to 5, where flame particles appear within 70 ticks.
        game.key("G", false, false);
        game.tick(70);
        assertTrue(game.take().stream().anyMatch(l -> l.startsWith("[particle] minecraft:flame")), "a fire cyclone at level 5");
    }

    @Test
    void teleportBlinksTheSetDistanceAndJumpsToTheMark() {
        play("teleport", "teleport");
        // A row of stone at y 66 over z 1 to 12 puts a low ceiling along the blink's path.
        for (int z = 1; z <= 12; z++) game.setblock(0, 66, z, "minecraft:stone");
        game.key("Z", false, false);
        assertEquals(10.5, game.player.m_20189_(), 1e-6);
        assertEquals(64, game.player.m_20186_(), 1e-6, "a level blink keeps its height, clear of a low ceiling");
        assertEquals(990, data().getNe(), 1e-9);
        // Pitch 45 aims the next blink into the ground.
        game.look(0, 45);
        ready();
        game.key("Z", false, false);
        assertTrue(game.player.m_20186_() >= 64, "a blink at the ground lands on it");

        LivingEntity mark = mob(6, 30);
        data().setTargetUUID(mark.m_20148_());
        ready();
        game.key("Z", true, false);
        assertEquals(0, mark.m_20182_().distanceTo(game.player.m_20182_()), 1e-9);
        // 960 is two plain blinks at 10 NE each and the Shift jump at 20.
        assertEquals(960, data().getNe(), 1e-9);
    }

    @Test
    void setTargetMarksTheLookedAtMobAndSwapsPlacesWithIt() {
        play("teleport", "set_target");
        LivingEntity zombie = mob(0.5, 8);
        // A second zombie stands 3.5 blocks to the side, so the check shows that the faced zombie,
        // not the other one, is marked.
        mob(4, 8);
        game.face(zombie.getId());
        game.key("Z", false, false);
        assertEquals(zombie.m_20148_(), data().getTargetUUID());
        // Marking costs 1 PE.
        assertEquals(499, data().getPe(), 1e-9);
        assertTrue(game.take().contains("[action bar] Target Set: Zombie"));
        game.tick(1);
        assertTrue(game.take().stream().anyMatch(l -> l.startsWith("[particle] minecraft:enchanted_hit")), "the mark shows");

        ready();
        game.tp(-5, 64, 0.5);
        var zombieAt = zombie.m_20182_();
        // Shift swaps places: the player goes to the zombie's old spot and the zombie goes to x
        // −5, for 10 PE (499 − 10 = 489).
        game.key("Z", true, false);
        assertEquals(0, zombieAt.distanceTo(game.player.m_20182_()), 1e-9);
        assertEquals(-5, zombie.m_20185_(), 1e-9);
        assertEquals(489, data().getPe(), 1e-9);
    }

    @Test
    void teleportEnemyMovesPullsAndShuffles() {
        play("teleport", "teleport_enemy", "teleport_enemy", "teleport_enemy");
        LivingEntity looked = mob(0.5, 4);
        // The looked-at mob at z 4 is sent to z 14, 10 further on, for 10 PE.
        game.key("Z", false, false);
        assertEquals(14, looked.m_20189_(), 1e-9, "sent the set distance on along the look");
        assertEquals(490, data().getPe(), 1e-9);

        // The player is put back at the start so the look point lies 10 ahead, at z 10.5.
        game.tp(0.5, 64, 0.5);
        game.look(0, 0);
        LivingEntity east = mob(-3, 0.5), west = mob(4, 0.5);
        game.key("X", true, false);
        for (LivingEntity e : List.of(east, west)) assertEquals(10.5, e.m_20189_(), 1e-6, "pulled to the look point");
        assertEquals(390, data().getDe(), 1e-9);

        LivingEntity a = mob(3, 0.5), b = mob(-3, 3);
        // Ctrl deals 8 to each of two mobs and costs 50 PE and 50 DE at once, leaving 440 and 340.
        game.key("C", false, true);
        for (LivingEntity e : List.of(a, b)) assertEquals(12, e.m_21223_(), 1e-4);
        assertEquals(440, data().getPe(), 1e-9);
        assertEquals(340, data().getDe(), 1e-9);
    }

    @Test
    void gravityFieldCrushesFloatsOthersAndFiresMissiles() {
        play("gravity", "gravity_field", "gravity_field", "gravity_field");
        LivingEntity zombie = mob(2, 0.5);
        // The plain field costs 50 NE. In 10 ticks it takes the zombie 1.5 blocks away to 0 and
        // breaks the block at y 63 under the player.
        game.key("Z", false, false);
        assertEquals(950, data().getNe(), 1e-9);
        game.tick(10);
        assertEquals(0, zombie.m_21223_(), 1e-4, "2 a tick within 3 blocks");
        assertTrue(game.level().m_8055_(new BlockPos(0, 63, 0)).m_60795_(), "the block under the feet broke");

        LivingEntity other = mob(2, 0.5);
        // Shift costs 50 PE and turns the plain field off. One tick later the other mob has
        // f_19620_ at level 1 and PE has lost a further 2.5.
        game.key("X", true, false);
        assertFalse(data().isToggleActive("gravity_field"), "one field at a time");
        game.tick(1);
        assertEquals(1, other.effectLevel(MobEffects.f_19620_));
        assertEquals(450 - 2.5, data().getPe(), 1e-9);

        // Ctrl costs 50 DE and leaves a LargeFireball in the level.
        game.key("C", false, true);
        assertEquals(350, data().getDe(), 1e-9);
        assertTrue(game.level().getEntities().stream().anyMatch(e -> e instanceof LargeFireball));
    }

    @Test
    void selfFloatLevitatesAndGetDownReachesTheGround() {
        play("gravity", "gravity_self_float", "gravity_self_float");
        // Self float costs 1 PE.
        game.key("Z", false, false);
        assertEquals(499, data().getPe(), 1e-9);
        game.tick(40);
        double high = game.player.m_20186_();
        assertTrue(high > 65, "floats up");

        // Shift costs 10 DE.
        game.key("X", true, false);
        assertEquals(390, data().getDe(), 1e-9);
        int ticks = 0;
        while (!game.player.m_20096_() && ticks++ < 10) game.tick(1);
        assertTrue(ticks < 5, "pulled down in a few ticks");
        // One more tick clears the get_down_active entry.
        game.tick(1);
        assertFalse(game.player.getPersistentData().m_128441_("get_down_active"));
    }

    @Test
    void gravityPointPullsRepelsAndDropsAMeteor() {
        play("gravity", "gravity_point", "gravity_point", "gravity_point");
        LivingEntity pulled = mob(8, 5);
        game.key("Z", false, false);
        game.tick(1);
        assertTrue(pulled.m_20184_().f_82479_ < -0.2, "pulled to the point 10 ahead");
        assertEquals(18, pulled.m_21223_(), 1e-4);
        // NE is 1000 less the 100 cost; the tick then adds 0.25 and drains 5. pulled, 7.5 blocks
        // across, also loses 2.
        assertEquals(1000 - 100 + 0.25 - 5, data().getNe(), 1e-9);

        // pushed stands on the far side at x −6. Both mobs move toward negative x: one toward the
        // point and one away from it.
        LivingEntity pushed = mob(-6, 5);
        game.key("X", true, false);
        assertFalse(data().isToggleActive("gravity_point"));
        game.tick(1);
        assertTrue(pushed.m_20184_().f_82479_ < -0.2, "pushed away from the white point");

        game.key("C", false, true);
        // Ctrl costs 100 DE. The meteor appears at y 94, 30 above the player, and is gone within
        // 40 ticks with an explosion sound.
        assertEquals(300, data().getDe(), 1e-9);
        Entity meteor = game.level().getEntities().stream().filter(e -> e instanceof LargeFireball).findFirst().orElseThrow();
        assertEquals(94, meteor.m_20186_(), 1e-9);
        game.tick(40);
        assertTrue(meteor.isRemoved());
        assertTrue(game.take().stream().anyMatch(l -> l.startsWith("[sound] minecraft:entity.generic.explode at 0.5 6")));
    }

    @Test
    void sacrificesTradeHealthForEnergyStrengthAndSpeed() {
        play("sacrifice", "sacrifice_ne", "sacrifice_damage", "sacrifice_speed");
        // Low NE makes the gain plain: sacrifice_ne takes 20 to 19 and NE from 100 to 120.
        energy(100, 0, 0);
        game.key("Z", false, false);
        assertEquals(19, game.player.m_21223_(), 1e-4);
        assertEquals(120, data().getNe(), 1e-9);
        game.key("X", false, false);
        // sacrifice_speed takes its 2, leaving 2 for the X press. effectLevel reads 3 for the
        // amplifier 2 that ability applies.
        game.key("C", false, false);
        assertEquals(15, game.player.m_21223_(), 1e-4);
        assertEquals(3, game.player.effectLevel(MobEffects.f_19600_));
        assertEquals(3, game.player.effectLevel(MobEffects.f_19596_));
    }

    @Test
    void noMoveRootsThePlayerAndHurtsAllWithinThree() {
        play("sacrifice", "sacrifice_no_move");
        // near is 2 blocks off, inside 3, and far is 5.5 blocks off.
        LivingEntity near = mob(2.5, 0.5), far = mob(6, 0.5);
        energy(500, 0, 0);
        game.key("Z", false, false);
        game.hold("W", false, false);
        game.tick(1);
        assertEquals(18, near.m_21223_(), 1e-4);
        assertEquals(20, far.m_21223_(), 1e-4);
        // 495.25 is 500, less 5 for the tick, plus 0.25 regained.
        assertEquals(495.25, data().getNe(), 1e-9);
        double z = game.player.m_20189_();
        // Four more ticks with W held leave z unchanged.
        game.tick(4);
        assertEquals(z, game.player.m_20189_(), 1e-9, "rooted");
    }

    @Test
    void bloodExplosionHitsAllWithinSixForNeAndPe() {
        play("sacrifice", "sacrifice_blood_explosion");
        // near at 4.5 blocks fails the m_6084_ check and far at 8.5 blocks is untouched. The
        // caster's 20 stays, while 100 NE and 20 PE are spent.
        LivingEntity near = mob(5, 0.5), far = mob(0.5, 9);
        game.key("Z", false, false);
        assertFalse(near.m_6084_());
        assertEquals(20, far.m_21223_());
        assertEquals(20, game.player.m_21223_());
        assertEquals(900, data().getNe(), 1e-9);
        assertEquals(480, data().getPe(), 1e-9);
    }

    @Test
    void createMenuOpensCreatesAndMarksQuickCreateItems() {
        play("create", "open_create_menu", "quick_create_1");
        game.key("Z", false, false);
        assertInstanceOf(CreateMenuScreen.class, game.minecraft.f_91080_);
        // Pressing QC1 in the open menu stores the growth wand id in quick-create slot 1. X then
        // creates it for 50 NE.
        game.button("QC1");
        assertEquals("telvebex:creation_growth_wand", data().getQuickCreateSlot(1));
        game.close();
        game.key("X", false, false);
        assertTrue(has(game.player.m_150109_().items, "creation_growth_wand"));
        assertEquals(950, data().getNe(), 1e-9);

        // Two G presses move the selection to the gravity glider. Shift Z then creates it without
        // opening a screen, for 200 PE.
        game.key("G", false, false);
        game.key("G", false, false);
        ready();
        game.key("Z", true, false);
        assertNull(game.minecraft.f_91080_);
        assertTrue(has(game.player.m_150109_().items, "creation_gravity_glider"));
        assertEquals(300, data().getPe(), 1e-9);
    }

    /** Issue 4: the client's HUD and creation menu show the creation index and quick-create slots. */
    @Test
    void theClientShowsTheCreationSelectionAndQuickCreateSlot() {
        play("create", "open_create_menu");
        game.key("G", false, false);
        game.key("G", false, false);
        // Four ticks pass before the HUD text is read at its screen position.
        game.tick(4);
        assertTrue(game.screen().contains("  @219,139 Crafting: creation gravity glider"));
        game.key("Z", false, false);
        game.button("QC1");
        game.tick(4);
        // After QC1 is pressed, some line of the open menu ends with the slot's item name.
        assertTrue(game.screenLines().stream().anyMatch(l -> l.endsWith("QC1: Growth Wand")));
    }
}
