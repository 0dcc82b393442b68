/*
 * Uses each mod item the way a player does through Game, by holding it with hold() and then using,
 * using on a block, attacking or releasing, and ticking. Results are checked on the player's
 * IPlayerData energy and flags, advancements, entities in the level, blocks and the inventory. NE
 * costs are read against a refill to 1000, so a 100 NE use shows as 900. The tests after the
 * divider cover refusals: too little NE, DE without PE activation, repeated activations, and uses
 * that change nothing and so cost nothing.
 */
package com.telvebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvebex.capability.IPlayerData;
import com.telvebex.capability.ModCapabilities;
import com.telvebex.entity.CharacterNPCEntity;
import com.telvebex.entity.DarkChainEntity;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Game;

/** Jobs 9 to 24: each item used the way a player uses it. */
class ItemsTest {
    private static IPlayerData data(Game game) {
        // Reads the server player's data; a missing capability gives null, and callers then fail
        // on it.
        return game.player.getCapability(ModCapabilities.PLAYER_DATA).orElse(null);
    }

    /** Gives one of the item and selects the hotbar slot it landed in. */
    private static void hold(Game game, String id) {
        game.give(id, 1);
        ItemStack[] items = game.player.m_150109_().items;
        // Scans hotbar slots 8 down to 0 and selects the first match, using the 1-based number
        // slot() takes; with no match, the selection is left as it was.
        for (int i = 8; i >= 0; i--) if (items[i].m_150930_(Game.item(id))) { game.slot(i + 1); return; }
    }

    private static boolean done(Game game, String advancement) {
        // Advancements are looked up under the telvebex namespace on the server.
        return game.server.getPlayerAdvancements(game.player).done().contains(new ResourceLocation("telvebex", advancement));
    }

    private static boolean said(Game game, String text) {
        return game.take().stream().anyMatch(l -> l.contains(text));
    }

    private static <T extends Entity> List<T> all(Game game, Class<T> type) {
        // Filters every entity in the level by class, so subclasses are counted too.
        return game.level().getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** Tops up NE with the mod's own command, as an operator. */
    private static void refill(Game game) {
        // The command needs operator level 2.
        game.op(2);
        game.cmd("telvebex totalrefill");
    }

    /** Teleports up and lets the player start falling. */
    private static void fall(Game game) {
        // y 70 is six blocks above the floor at 64; after three ticks the player is falling, which
        // the hammer and staff tests need for their falling hit.
        game.tp(0.5, 70, 0.5);
        game.tick(3);
    }

    @Test
    void characterBookSetsTheClickedCardAndIsUsedUp() {
        Game game = Game.start();
        // A bound slot and raised speed level are set first, so picking a character can be seen to
        // reset both.
        data(game).setWheelSlot(1, "teleport");
        data(game).setSpeedLevel(3);
        game.use(false, false);
        game.click(195, 64);
        game.tick(2);
        assertTrue(said(game, "Character set: TELEPORT"));
        assertEquals("teleport", data(game).getCharacter());
        assertEquals("", data(game).getWheelSlot(1));
        assertEquals(1, data(game).getSpeedLevel());
        assertTrue(game.player.m_21205_().isEmpty());
    }

    @Test
    void zeroHungerKeepsFoodFullAndAwardsItsAdvancement() {
        Game game = Game.start();
        game.player.m_36324_().m_38705_(5);
        // Hotbar slot 2 is used without hold(), so this relies on what the player holds there from
        // login.
        game.slot(2);
        game.use(false, false);
        assertTrue(game.player.m_21205_().isEmpty());
        game.tick(100);
        assertEquals(20, game.player.m_36324_().getFoodLevel());
        assertTrue(data(game).isZeroHunger());
        // Using the item both sets the zero hunger flag and awards its advancement.
        assertTrue(done(game, "zero_hunger"));
    }

    @Test
    void peActivateTurnsOnPeAndGrantsPeActive() {
        Game game = Game.start();
        hold(game, "pe_activate");
        game.use(false, false);
        // The PE grant lands on the next living tick, so flag and advancement are checked after
        // one tick.
        game.tick(1);
        assertTrue(data(game).isPeActive());
        assertTrue(game.player.m_21205_().isEmpty());
        assertTrue(done(game, "pe_active"));
    }

    @Test
    void deActivationAwakensDeAndEachHitThenGivesOne() {
        Game game = Game.start();
        hold(game, "pe_activate");
        game.use(false, false);
        game.tick(1);
        hold(game, "de_activate");
        game.use(false, false);
        assertTrue(data(game).isDeActivated());
        assertTrue(done(game, "de_active"));
        assertTrue(game.player.m_21205_().isEmpty());
        Entity zombie = game.spawn("zombie", 2, 64, 0);
        game.attack(zombie.getId(), false);
        // Once DE is active, one hit gives exactly 1 DE.
        assertEquals(1.0, data(game).getDe());
    }

    @Test
    void shadowBowFiresForThreeNeAndKeepsTheArrows() {
        Game game = Game.start();
        game.give("minecraft:arrow", 5);
        hold(game, "shadow_bow");
        game.use(false, false);
        // The bow is drawn for 20 ticks before stop() lets go.
        game.tick(20);
        double ne = data(game).getNe();
        game.stop();
        assertEquals(ne - 3, data(game).getNe());
        assertEquals(1, all(game, AbstractArrow.class).size());
        // The arrows given first sit in inventory slot index 2 and stay at 5, so a shot costs NE,
        // not arrows.
        assertEquals(5, game.player.m_150109_().items[2].getCount());
    }

    @Test
    void shadowChainLatchesOnAndDragsTheTargetToTheThrower() {
        Game game = Game.start();
        Entity horse = game.spawn("zombie_horse", 8, 64, 0);
        hold(game, "shadow_chain");
        // A yaw of -90 faces +x, toward the horse at x 8.
        game.look(-90, 0);
        game.use(false, false);
        game.tick(15);
        // Within 15 ticks the chain pulls the horse from x 8 to under 2.
        assertTrue(horse.m_20185_() < 2, "pulled from x 8 to " + horse.m_20185_());
        game.tick(100);
        // The chain entity is gone 100 ticks later, and the item stays in hand.
        assertTrue(all(game, DarkChainEntity.class).isEmpty());
        assertTrue(game.player.m_21205_().m_150930_(Game.item("shadow_chain")));
    }

    @Test
    void shadowHammerStunsOnlyOnAFallingHit() {
        Game game = Game.start();
        LivingEntity enderman = (LivingEntity) game.spawn("enderman", 2, 64, 0);
        hold(game, "shadow_hammer");
        // A hit from the ground adds no effect.
        game.attack(enderman.getId(), false);
        assertFalse(enderman.m_21023_(MobEffects.f_19597_));
        fall(game);
        game.attack(enderman.getId(), false);
        // A falling hit adds two effects; one of them lasts under 20 ticks.
        assertTrue(enderman.m_21023_(MobEffects.f_19597_));
        assertTrue(enderman.m_21023_(MobEffects.f_19610_));
        game.tick(20);
        assertFalse(enderman.m_21023_(MobEffects.f_19610_));
    }

    @Test
    void shadowOrbStaffDropsTwoFireballsOnAFallingHit() {
        Game game = Game.start();
        LivingEntity enderman = (LivingEntity) game.spawn("enderman", 2, 64, 0);
        hold(game, "shadow_orb_staff");
        fall(game);
        game.attack(enderman.getId(), false);
        List<SmallFireball> orbs = all(game, SmallFireball.class);
        assertEquals(2, orbs.size());
        // Both fireballs start more than a block above the target's feet.
        assertTrue(orbs.stream().allMatch(o -> o.m_20186_() > enderman.m_20186_() + 1));
        float health = enderman.m_21223_();
        game.tick(10);
        // They reach the target within 10 ticks and hurt it.
        assertTrue(enderman.m_21223_() < health);
    }

    @Test
    void shadowSwordHitsForEightAndTheArmourHasNetheriteStats() {
        Game game = Game.start();
        LivingEntity zombie = (LivingEntity) game.spawn("zombie", 2, 64, 0);
        hold(game, "shadow_sword");
        game.attack(zombie.getId(), false);
        // The zombie goes from 20 to 12 health, so one hit deals 8.
        assertEquals(12, zombie.m_21223_());
        // Defence per piece in helmet, chestplate, leggings, boots order, with toughness 3 and
        // knockback resistance 0.1 on each.
        int[] defense = {3, 8, 6, 3};
        String[] pieces = {"shadow_helmet", "shadow_chestplate", "shadow_leggings", "shadow_boots"};
        for (int i = 0; i < 4; i++) {
            ArmorItem armour = (ArmorItem) Game.item(pieces[i]);
            assertEquals(defense[i], armour.getDefense());
            assertEquals(3, armour.getToughness());
            assertEquals(0.1f, armour.getKnockbackResistance());
        }
    }

    @Test
    void spawnEggsSpawnTheirCharactersNpc() {
        Game game = Game.start();
        String[] types = {"speed", "teleport", "shadow", "gravity", "sacrifice", "create", "absorb"};
        for (int i = 0; i < types.length; i++) {
            hold(game, types[i] + "_npc_spawn_egg");
            // Clicking the top of the block at y 63 places each NPC at y 64, 10 blocks apart from
            // x -30 to 30.
            game.useOn(10 * i - 30, 63, 20, false, false);
            assertTrue(game.player.m_21205_().isEmpty());
        }
        List<CharacterNPCEntity> npcs = all(game, CharacterNPCEntity.class);
        // The order of NPCs in the level must match the spawn order for this list check to hold.
        assertEquals(List.of(types), npcs.stream().map(CharacterNPCEntity::getCharacterType).toList());
        assertEquals(64, npcs.get(0).m_20186_());
    }

    @Test
    void growthWandBoneMealsTheThreeByThreeForHundredNe() {
        Game game = Game.start();
        game.setblock(0, 64, 3, "minecraft:wheat");
        game.setblock(1, 64, 4, "minecraft:wheat");
        game.setblock(2, 64, 5, "minecraft:wheat");
        hold(game, "creation_growth_wand");
        refill(game);
        // The 3 by 3 round 0,64,3 covers x -1 to 1 and z 2 to 4, which takes in 1,64,4 but not
        // 2,64,5.
        game.useOn(0, 64, 3, false, false);
        assertEquals(900, data(game).getNe());
        assertTrue(game.block(0, 64, 3).contains("wheat[age="));
        assertTrue(game.block(1, 64, 4).contains("wheat[age="));
        // The untouched wheat at 2,64,5 still reads with no age, so it was not bone-mealed.
        assertTrue(game.block(2, 64, 5).endsWith("wheat"));
    }

    @Test
    void earthTillerTurnsGrassAndDirtIntoFarmlandForHundredNe() {
        Game game = Game.start();
        game.setblock(6, 63, 6, "minecraft:dirt");
        game.setblock(4, 63, 4, "minecraft:stone");
        hold(game, "creation_earth_tiller");
        refill(game);
        // The 3 by 3 round 5,63,5 covers 4..6 on x and z: dirt at 6,63,6 turns to farmland, stone
        // at 4,63,4 stays, and 7,63,7 is outside.
        game.useOn(5, 63, 5, false, false);
        assertEquals(900, data(game).getNe());
        assertTrue(game.block(5, 63, 5).endsWith("farmland"));
        assertTrue(game.block(6, 63, 6).endsWith("farmland"));
        assertTrue(game.block(4, 63, 4).endsWith("stone"));
        assertTrue(game.block(7, 63, 7).endsWith("grass_block"));
    }

    @Test
    void gliderAndLensGiveTheirEffectsWhileHeld() {
        Game game = Game.start();
        hold(game, "creation_gravity_glider");
        game.tick(1);
        // Holding the glider gives its effect after one tick.
        assertTrue(game.player.m_21023_(MobEffects.f_19591_));
        hold(game, "creation_nightvision_lens");
        game.tick(25);
        // After switching to the lens for 25 ticks, the glider's effect has run out and the lens's
        // effect is on.
        assertFalse(game.player.m_21023_(MobEffects.f_19591_));
        assertTrue(game.player.m_21023_(MobEffects.f_19611_));
    }

    @Test
    void magneticCharmPullsItemsOntoThePlayerForHundredNe() {
        Game game = Game.start();
        game.slot(1);
        // Drops hotbar slot 1's item, the character book, so there is an item on the ground to
        // pull back.
        game.drop();
        hold(game, "creation_magnetic_charm");
        refill(game);
        game.use(false, false);
        // NE is charged at use, and the pull itself finishes on the next tick.
        assertEquals(900, data(game).getNe());
        game.tick(1);
        assertTrue(all(game, ItemEntity.class).isEmpty());
        assertTrue(List.of(game.player.m_150109_().items).stream().anyMatch(s -> s.m_150930_(Game.item("character_book"))));
    }

    @Test
    void voidKatanaFinishesATargetUnderFifteenPercentAndOutlastsItsHits() {
        Game game = Game.start();
        LivingEntity zombie = (LivingEntity) game.spawn("zombie", 2, 64, 0);
        // A bare-hand hit first leaves the zombie at 19, and 15% of its 20 is 3.
        game.attack(zombie.getId(), false);
        LivingEntity enderman = (LivingEntity) game.spawn("enderman", -2, 64, 0);
        hold(game, "void_katana");
        game.attack(enderman.getId(), false);
        // The enderman's 40 goes down to 23, so the katana hits for 17.
        assertEquals(23, enderman.m_21223_());
        assertTrue(game.player.m_21205_().m_150930_(Game.item("void_katana")), "a hit does not use the katana up");
        game.attack(zombie.getId(), false);
        assertTrue(zombie.isRemoved(), "19 - 17 leaves 2, under 3, so 100 more");
    }

    @Test
    void forceFieldAndElixirGiveTheirEffectsAndAreUsedUp() {
        Game game = Game.start();
        hold(game, "force_field_emitter");
        game.use(false, false);
        assertTrue(game.player.m_21205_().isEmpty());
        assertTrue(game.player.m_21023_(MobEffects.f_19606_));
        assertTrue(game.player.m_21023_(MobEffects.f_19617_));
        game.player.m_21153_(5);
        hold(game, "divine_elixir");
        game.use(false, false);
        assertTrue(game.player.m_21205_().isEmpty());
        // The elixir brings health back to 20 and adds two effects.
        assertEquals(20, game.player.m_21223_());
        assertTrue(game.player.m_21023_(MobEffects.f_19605_));
        assertTrue(game.player.m_21023_(MobEffects.f_19596_));
    }

    // ---- the rules these items rest on ----

    @Test
    void tooLittleNeRefusesTheBowWandTillerAndCharm() {
        Game game = Game.start();
        game.setblock(0, 64, 3, "minecraft:wheat");
        hold(game, "creation_growth_wand");
        // 99 NE is one below the 100 each of these uses needs.
        data(game).setNe(99);
        game.useOn(0, 64, 3, false, false);
        assertTrue(said(game, "Not enough Natural Energy (100 NE required)!"));
        assertTrue(game.block(0, 64, 3).endsWith("wheat"));
        hold(game, "creation_earth_tiller");
        game.useOn(5, 63, 5, false, false);
        assertTrue(said(game, "Not enough Natural Energy (100 NE required)!"));
        assertTrue(game.block(5, 63, 5).endsWith("grass_block"));
        game.slot(1);
        // Drops the book so the charm has something it could pull, and it stays on the ground
        // after the refusal.
        game.drop();
        hold(game, "creation_magnetic_charm");
        game.use(false, false);
        assertTrue(said(game, "Not enough Natural Energy (100 NE required)!"));
        assertEquals(1, all(game, ItemEntity.class).size());
        // Refusals charge nothing, so NE stays 99.
        assertEquals(99, data(game).getNe());
        hold(game, "shadow_bow");
        game.use(false, false);
        game.tick(20);
        // NE is cut to 2.9, just under the bow's 3, while the bow is drawn, so the release fires
        // nothing.
        data(game).setNe(2.9);
        game.stop();
        assertTrue(all(game, AbstractArrow.class).isEmpty());
        // A refused shot also costs the bow no durability.
        assertEquals(0, game.player.m_21205_().getDamageValue());
        assertEquals(2.9, data(game).getNe());
    }

    @Test
    void deActivationNeedsPeActiveAndHitsGiveDeOnlyOnceActive() {
        Game game = Game.start();
        Entity zombie = game.spawn("zombie", 2, 64, 0);
        game.attack(zombie.getId(), false);
        // A hit before DE activation gives no DE.
        assertEquals(0, data(game).getDe());
        hold(game, "de_activate");
        game.use(false, false);
        assertTrue(said(game, "First need to have PE activation!"));
        assertFalse(data(game).isDeActivated());
        assertFalse(done(game, "de_active"));
        // A refused activation keeps its item.
        assertTrue(game.player.m_21205_().m_150930_(Game.item("de_activate")));
    }

    @Test
    void secondActivationsSayAlreadyActive() {
        Game game = Game.start();
        String[][] uses = {{"zero_hunger", "Zero Hunger is already active."}, {"pe_activate", "PE is already active."},
                {"de_activate", "Dark Energy is already active."}};
        for (String[] use : uses) {
            hold(game, use[0]);
            game.use(false, false);
            // The grant lands on the next living tick, so the second use sees the first one as
            // already active.
            game.tick(1);
            hold(game, use[0]);
            // Messages are drained first, so said() sees only what the second use produced.
            game.take();
            game.use(false, false);
            assertTrue(said(game, use[1]), use[1]);
        }
        // Zero Hunger is used up either way; a repeat PE or DE activation keeps its item (beside the login's two).
        assertTrue(game.player.m_21205_().m_150930_(Game.item("de_activate")));
        assertEquals(1, game.player.m_150109_().count(Game.item("pe_activate")));
        assertEquals(4, List.of(game.player.m_150109_().items).stream().filter(s -> !s.isEmpty()).count());
    }

    @Test
    void usesThatDoNothingCostNothing() {
        Game game = Game.start();
        refill(game);
        hold(game, "creation_growth_wand");
        // No crops stand around 5,63,5, so the wand finds nothing to grow.
        game.useOn(5, 63, 5, false, false);
        hold(game, "creation_earth_tiller");
        // y 80 is in the air, so the tiller finds nothing to till.
        game.useOn(5, 80, 5, false, false);
        hold(game, "creation_magnetic_charm");
        game.use(false, false);
        assertTrue(said(game, "No items nearby to pull."));
        hold(game, "shadow_bow");
        game.use(false, false);
        // Released with no draw time, so no arrow is fired.
        game.stop();
        assertTrue(all(game, AbstractArrow.class).isEmpty());
        // None of these uses took any NE from the refilled 1000.
        assertEquals(1000, data(game).getNe());
    }

    @Test
    void shadowChainLetsGoWhenItsTargetDies() {
        Game game = Game.start();
        Entity zombie = game.spawn("zombie", 5, 64, 0);
        hold(game, "shadow_chain");
        game.look(-90, 0);
        game.use(false, false);
        game.tick(4);
        assertEquals(1, all(game, DarkChainEntity.class).size());
        hold(game, "shadow_sword");
        // Three sword hits deal 24, more than the zombie's 20, so it dies.
        for (int i = 0; i < 3; i++) game.attack(zombie.getId(), false);
        assertTrue(zombie.isRemoved());
        game.tick(1);
        // The chain is gone one tick after its target dies.
        assertTrue(all(game, DarkChainEntity.class).isEmpty());
    }
}
