/*
 * Drives the absorb character end to end through Game: capture, summon and desummon, quick summon,
 * healing, harvesting and defence by owned mobs. Every test first calls absorber(), which sets the
 * shared game field, picks the absorb card, refills energy and binds the three slots. The test
 * then presses keys, clicks buttons and ticks the world. It checks the server player's
 * IPlayerData, the client copy via localPlayer(), and chat or screen lines. ready() clears
 * cooldowns before each slot key, and nextRoll() fixes the next random roll so capture outcomes
 * are repeatable. The tests after the divider check the capture chance, housing space and G
 * selection rules those jobs rest on.
 */
package com.telvebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvebex.capability.IPlayerData;
import com.telvebex.capability.ModCapabilities;


import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import standin.Game;

class AbsorbTest {
    /**
     * Set only by absorber(). Every other helper reads it, so each test must call absorber()
     * before anything else.
     */
    private Game game;

    /** A fresh world with the absorb character, full energy, and absorb / menu / quick summon on Z / X / C. */
    private IPlayerData absorber() {
        game = Game.start();
        // Using the book opens the character cards; 305,134 is the point ClientTest's CARDS map
        // gives for the absorb card.
        game.use(false, false);
        game.click(305, 134);
        // The refill command needs operator level 2, so op comes before it.
        game.op(2);
        game.cmd("telvebex totalrefill");
        // V, B and N open the wheels for Z, X and C in turn, and the click after each picks one
        // entry on that wheel.
        game.key("V", false, false);
        game.click(200, 40);
        game.key("B", false, false);
        game.click(280, 120);
        game.key("N", false, false);
        game.click(200, 200);
        // take() drains the chat and sounds so far, so later said() checks see only what the test
        // itself caused.
        game.take();
        return data(game.player);
    }

    private static IPlayerData data(Player p) {
        // With no capability this yields null, and the tests dereference it directly, so such a
        // player would fail with a NullPointerException.
        return p.getCapability(ModCapabilities.PLAYER_DATA).orElse(null);
    }

    /** Cooldowns are wall-clock time; a test does not wait for them. */
    private void ready() {
        // Slots 1 to 3 are Z, X and C. Cooldowns are compared with System.currentTimeMillis(), as
        // ClientTest shows, so 0 is always already past.
        for (int slot = 1; slot <= 3; slot++) data(game.player).setCooldown(slot, 0);
    }

    /** Seeds the player's random so that its next roll falls in [lo, hi). */
    private void nextRoll(double lo, double hi) {
        // Seeds are tried from 0 upward with no bound, so the loop ends only once some seed's
        // first roll lands in [lo, hi); a range like lo >= hi never ends.
        for (long seed = 0; ; seed++) {
            game.player.m_217043_().setSeed(seed);
            double r = game.player.m_217043_().m_188500_();
            if (r >= lo && r < hi) {
                // Re-seeding rewinds the random, so the ability draws the very roll the loop just
                // checked instead of the one after it.
                game.player.m_217043_().setSeed(seed);
                return;
            }
        }
    }

    /** Spawns a mob of this type 3 blocks ahead with this health, faces it and presses Z with a roll in [lo, hi). */
    private Mob tryAbsorb(String type, float health, double lo, double hi) {
        // The player stands at 0.5 64 0.5, so z 3.5 puts the mob three blocks ahead, within reach
        // of Z.
        Mob mob = (Mob) game.spawn(type, 0.5, 64, 3.5);
        mob.m_21153_(health);
        game.face(mob.getId());
        // ready() only writes cooldowns, so nothing draws from the random between this seeding and
        // the Z press.
        nextRoll(lo, hi);
        ready();
        game.key("Z", false, false);
        return mob;
    }

    private Mob store(String type) {
        // Health 1 succeeds even with a roll in [0.85, 0.9) in the capture-chance test, so any
        // roll below 0.5 always captures.
        return tryAbsorb(type, 1, 0, 0.5);
    }

    /** The live mob of this record. */
    private Mob summoned(IPlayerData data, int index) {
        // Meant for use right after a summon, when the record at this index carries the live mob's
        // UUID under entityUUID.
        return (Mob) game.level().m_8791_(data.getAbsorbedMobs().get(index).m_128342_("entityUUID"));
    }

    private static void kill(Mob mob) {
        // 50 damage is well over the 20 health the zombies here start with, so one call kills.
        mob.m_6469_(mob.m_269291_().m_269264_(), 50);
    }

    /** A mob of this type beside the player, owned by them as a summoned one is. */
    private Mob owned(String type) {
        // The two persistent-data keys are the ones a real summon writes, as
        // aSummonedZombieDrownedStaysOwned checks, so this mob counts as owned without any
        // capture.
        Mob mob = (Mob) game.spawn(type, 0.5, 64, 2.5);
        mob.getPersistentData().m_128362_("OwnerUUID", game.player.m_20148_());
        mob.getPersistentData().m_128379_("IsAbsorbed", true);
        return mob;
    }

    private boolean said(String text) {
        // take() consumes what it reads, so a second said() after the same action finds nothing.
        return game.take().stream().anyMatch(l -> l.contains(text));
    }

    private boolean shows(String text) {
        // Unlike said(), this reads the current screen without consuming it, so it can be
        // repeated.
        return game.screen().stream().anyMatch(l -> l.contains(text));
    }

    // ---- the jobs ----

    @Test
    void absorbCapturesAWornDownMobAndShiftZSummonsItBack() {
        IPlayerData data = absorber();
        Mob zombie = (Mob) game.spawn("zombie", 0.5, 64, 3.5);
        zombie.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42713_));
        while (zombie.m_21223_() > 1) game.attack(zombie.getId(), false);
        game.face(zombie.getId());
        double ne = data.getNe();
        // Health ends at 1, and health 1 captures with any roll up to 0.9.
        nextRoll(0, 0.9);
        ready();
        game.key("Z", false, false);
        assertTrue(said("Successfully absorbed Zombie!"));
        assertTrue(zombie.isRemoved());
        // One capture attempt costs 20 NE.
        assertEquals(ne - 20, data.getNe(), 0.01);
        assertEquals("minecraft:zombie", data.getAbsorbedMobs().get(0).m_128461_("id"));

        ready();
        // Shift with Z summons the stored type at the HUD's selected index instead of absorbing.
        game.key("Z", true, false);
        Mob back = summoned(data, 0);
        // The summoned mob comes back with the health 1 it had when captured, not full health.
        assertEquals(1, back.m_21223_());
        assertEquals("§6Dev's Zombie", back.getCustomName().getString());
        assertSame(Items.f_42713_, back.m_21205_().m_41720_());
        // Read from the client player, which shows the summoned flag was synced there.
        assertTrue(data(game.localPlayer()).isMobSummoned(0));
    }

    @Test
    void absorbMenuListsStoredTypesStarsTheQsMobAndDesummonKeepsHealth() {
        IPlayerData data = absorber();
        store("zombie");
        ready();
        game.key("X", false, false);
        // One zombie uses 1.00 of the 100 housing space.
        assertTrue(shows("Housing Space: 1.00/100"));
        assertTrue(shows("Owned: 1 (1.0 space)"));
        game.button("QS");
        // The ticks let the Quick Summon change reach the client before the star is looked for.
        game.tick(4);
        assertTrue(shows("★ Zombie"));
        game.button("Summon");
        Mob mob = summoned(data, 0);
        // Health is changed while summoned, so the 0.5 saved at desummon shows the record takes
        // the live health.
        mob.m_21153_(0.5f);
        game.button("Desummon All");
        assertTrue(mob.isRemoved());
        assertFalse(data.isMobSummoned(0));
        assertEquals(0.5f, data.getAbsorbedMobs().get(0).m_128457_("health"));
    }

    @Test
    void quickSummonSummonsTheQsTypeShiftRecallsAllAndCtrlLaunchesABee() {
        IPlayerData data = absorber();
        game.key("C", false, false);
        // With no quick summon slot set, C only reports it and summons nothing.
        assertTrue(said("No Quick Summon set!"));
        store("zombie");
        // Slot 0 is the zombie record just stored.
        data.setQuickSummonSlot(0);
        ready();
        game.key("C", false, false);
        Mob zombie = summoned(data, 0);
        ready();
        // The only zombie record is already out, so a second C has nothing to summon.
        game.key("C", false, false);
        assertTrue(said("No more available mobs of this type!"));
        ready();
        game.key("C", true, false);
        assertTrue(said("All mobs recalled."));
        assertFalse(data.isMobSummoned(0));
        assertTrue(zombie.isRemoved());

        store("bee");
        data.setQuickSummonSlot(1);
        game.look(0, 0);
        ready();
        // Ctrl with C launches the quick summon type as a kamikaze.
        game.key("C", false, true);
        assertTrue(said("Kamikaze Attack!"));
        Mob bee = summoned(data, 1);
        assertTrue(bee.getPersistentData().m_128471_("Kamikaze"));
        assertEquals(1.5, bee.m_20184_().f_82481_, 0.01);
        // The bee is alive 1010 ticks after launch (20 + 990) and gone by 1030, so its fuse ends
        // between those two ticks.
        game.tick(20);
        assertFalse(bee.isRemoved(), "standing on the ground does not set it off");
        game.tick(990);
        assertFalse(bee.isRemoved());
        game.tick(20);
        assertTrue(bee.isRemoved(), "its timer does");
    }

    @Test
    void absorbHealTogglesHealingOfSummonedMobsForPe() {
        IPlayerData data = absorber();
        // Rebinds wheel 3, the C key, to the healing toggle in place of quick summon.
        game.key("N", false, false);
        game.click(120, 120);
        store("zombie");
        ready();
        game.key("Z", true, false);
        Mob mob = summoned(data, 0);
        ready();
        game.key("C", false, false);
        assertTrue(said("Mob Healing: ON"));
        double pe = data.getPe();
        game.tick(20);
        // Over 20 ticks health goes from 1 to 3 while PE falls by 10, the same 10 PE for 2 health
        // the R key charges.
        assertEquals(3, mob.m_21223_(), 0.01);
        assertEquals(pe - 10, data.getPe(), 0.01);
        ready();
        game.key("C", false, false);
        assertTrue(said("Mob Healing: OFF"));
        // 5 PE is under the 10 one heal costs, so the toggle refuses to turn on.
        data.setPe(5);
        ready();
        game.key("C", false, false);
        assertTrue(said("Not enough PE to start healing!"));
    }

    @Test
    void rightClickingAnOwnedMobHarvestsByType() {
        absorber();
        Mob zombie = owned("zombie");
        game.interact(zombie.getId(), false);
        // The harvest takes 2 health from the zombie, 20 down to 18, and gives one item.
        assertEquals(18, zombie.m_21223_());
        assertEquals(1, game.player.m_150109_().count(Items.f_42583_));

        Mob witch = owned("witch");
        game.interact(witch.getId(), false);
        assertTrue(game.player.m_21023_(MobEffects.f_19611_));
        // The witch is used four times with the blocks near it changed in between, and each use is
        // checked for a different effect.
        game.setblock(1, 64, 1, "minecraft:torch");
        game.setblock(3, 64, 0, "minecraft:lava");
        game.interact(witch.getId(), false);
        assertTrue(game.player.m_21023_(MobEffects.f_19607_));
        // Each block is cleared before the next case so earlier conditions do not carry over.
        game.setblock(3, 64, 0, "minecraft:air");
        game.setblock(0, 64, 0, "minecraft:water");
        game.interact(witch.getId(), false);
        assertTrue(game.player.m_21023_(MobEffects.f_19608_));
        game.setblock(0, 64, 0, "minecraft:air");
        game.interact(witch.getId(), false);
        assertTrue(game.player.m_21023_(MobEffects.f_19605_));

        Mob drowned = owned("drowned");
        game.interact(drowned.getId(), false);
        assertEquals(1, game.player.m_150109_().count(Items.f_42713_));
        assertTrue(drowned.m_21205_().isEmpty());

        Mob evoker = owned("evoker");
        game.interact(evoker.getId(), false);
        assertEquals(1, game.player.m_150109_().count(Items.f_42747_));
        // The evoker dies from the harvest and so leaves the level.
        assertTrue(evoker.isRemoved(), "it dies and leaves the level");

        Mob horse = owned("zombie_horse");
        game.interact(horse.getId(), false);
        assertSame(horse, game.player.getVehicle());
    }

    @Test
    void ownedMobsDefendTheOwnerAndAShiftAttackAimsAnOwnedCreeper() {
        absorber();
        Mob zombie = owned("zombie");
        game.tick(20);
        // An owned zombie picks no target while only its owner is near.
        assertNull(zombie.m_5448_());
        game.attack(zombie.getId(), false);
        // A hit from the owner leaves the owned zombie at full health 20.
        assertEquals(20, zombie.m_21223_());

        // The skeleton spawns behind the player at z -2; within 20 ticks the owned zombie targets
        // it in the owner's defence.
        Mob skeleton = (Mob) game.spawn("skeleton", 0.5, 64, -2);
        game.tick(20);
        assertSame(skeleton, zombie.m_5448_());
        game.tick(60);
        assertTrue(skeleton.m_21223_() < 20);

        Mob creeper = owned("creeper");
        // A shift attack on a mob makes it the target of the owned creeper.
        game.attack(skeleton.getId(), true);
        assertTrue(said("Target set for Creeper!"));
        game.tick(10);
        assertSame(skeleton, creeper.m_5448_());
    }

    @Test
    void aDeadMobLeavesTheListAndTheQuickSummonSlotFollowsIt() {
        IPlayerData data = absorber();
        store("zombie");
        store("skeleton");
        store("bee");
        data.setQuickSummonSlot(2);
        ready();
        // Summons index 0, the zombie, so killing it removes the first record.
        game.key("Z", true, false);
        kill(summoned(data, 0));
        assertEquals(2, data.getAbsorbedMobs().size());
        // The quick summon slot was 2, the bee; once record 0 goes, it follows the bee to index 1.
        assertEquals(1, data.getQuickSummonSlot());
        game.tick();
        // After one tick the client's list has also shrunk to two.
        assertEquals(2, data(game.localPlayer()).getAbsorbedMobs().size());

        ready();
        game.key("C", false, false);
        kill(summoned(data, 1));
        // The quick summon's own record died, so the slot is cleared to -1 rather than pointing at
        // another mob.
        assertEquals(-1, data.getQuickSummonSlot());
        ready();
        game.key("C", false, false);
        assertTrue(said("No Quick Summon set!"));
    }

    @Test
    void aSummonedZombieDrownedStaysOwned() {
        IPlayerData data = absorber();
        store("zombie");
        ready();
        game.key("Z", true, false);
        Mob zombie = summoned(data, 0);
        // Two stacked water blocks at 6,62-63 give the zombie a column deep enough to drown in.
        game.setblock(6, 63, 6, "minecraft:water");
        game.setblock(6, 62, 6, "minecraft:water");
        zombie.m_6034_(6.5, 62, 6.5);
        // 45 ticks is enough here for the zombie to turn into a drowned, which replaces it as a
        // new entity.
        game.tick(45);
        assertTrue(zombie.isRemoved());
        Mob drowned = summoned(data, 0);
        // The record at the same index now holds the drowned type, and the new mob keeps both
        // ownership keys.
        assertEquals("minecraft:drowned", data.getAbsorbedMobs().get(0).m_128461_("id"));
        assertTrue(drowned.getPersistentData().m_128471_("IsAbsorbed"));
        assertEquals(game.player.m_20148_(), drowned.getPersistentData().m_128342_("OwnerUUID"));
    }

    // ---- the rules they rest on ----

    @Test
    void theCaptureChanceFallsWithTheMobsHealth() {
        IPlayerData data = absorber();
        // A roll in [0.85, 0.9) still captures at health 1, and [0.45, 0.5) at health 3, but not
        // at health 5.
        assertTrue(tryAbsorb("zombie", 1, 0.85, 0.9).isRemoved());
        assertTrue(tryAbsorb("zombie", 3, 0.45, 0.5).isRemoved());
        Mob healthier = tryAbsorb("zombie", 5, 0.45, 0.5);
        assertTrue(said("Absorption failed! Wear them down more."));
        assertFalse(healthier.isRemoved());
        // The failed mob is removed so it cannot get in the way of the next spawns.
        healthier.m_146870_();
        // At health 15 a roll under 0.01 still captures; at 17 even such a roll fails.
        assertTrue(tryAbsorb("zombie", 15, 0, 0.01).isRemoved());
        Mob fresh = tryAbsorb("zombie", 17, 0, 0.01);
        assertFalse(fresh.isRemoved());
        assertEquals(3, data.getAbsorbedMobs().size());
        // Five attempts at 20 NE each, failures included, take 100 NE off the refilled 1000.
        assertEquals(1000 - 5 * 20, data.getNe(), 1);
    }

    @Test
    void housingSpaceTakesTheLastMobUpToOneHundredThenRefuses() {
        IPlayerData data = absorber();
        // 33 spiders at 3 space each fill 99; with the zombie's 1 the total is exactly 100.
        for (int i = 0; i < 33; i++) {
            CompoundTag spider = new CompoundTag();
            spider.m_128359_("id", "minecraft:spider");
            data.addAbsorbedMob(spider);
        }
        assertTrue(store("zombie").isRemoved());
        assertEquals(100, data.getTotalHousingSpace());
        double ne = data.getNe();
        Mob bat = store("bat");
        assertTrue(said("Not enough housing space (Max 100)!"));
        assertFalse(bat.isRemoved());
        // A refused capture keeps the bat alive, costs no NE and leaves the list at 34.
        assertEquals(ne, data.getNe(), 0.01);
        assertEquals(34, data.getAbsorbedMobs().size());
    }

    @Test
    void gMovesTheHudSummonLineToTheNextStoredType() {
        IPlayerData data = absorber();
        store("zombie");
        store("skeleton");
        store("skeleton");
        game.tick(4);
        // The HUD line shows the selected type and how many records of it are stored.
        assertTrue(shows("Summon: zombie (1)"));
        game.key("G", false, false);
        game.tick(4);
        // G moves from index 0 to 1, the first skeleton, and the line counts both skeletons.
        assertEquals(1, data.getAbsorbIndex());
        assertTrue(shows("Summon: skeleton (2)"));
        ready();
        game.key("Z", true, false);
        // Shift-Z then summons at the new index 1.
        assertTrue(data.isMobSummoned(1));
    }
}
