package com.telvebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvebex.capability.IPlayerData;
import com.telvebex.capability.ModCapabilities;
import com.telvebex.capability.PlayerData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Game;

class PlayerTest {
    private static IPlayerData data(Player p) {
        return p.getCapability(ModCapabilities.PLAYER_DATA).orElse(null);
    }

    private static List<String> inventory(Game game) {
        List<String> ids = new ArrayList<>();
        for (ItemStack s : game.player.m_150109_().items) if (!s.isEmpty()) ids.add(s.toString());
        return ids;
    }

    /** Every saved key set to a value other than its default, as the player's data reads it. */
    private static CompoundTag everyValue(Game game) {
        CompoundTag mob = new CompoundTag();
        mob.m_128359_("id", "minecraft:zombie");
        CompoundTag tag = new PlayerData().serializeNBT();
        tag.m_128347_("ne", 321.5);
        tag.m_128347_("pe", 45.25);
        tag.m_128347_("de", 7.0);
        tag.m_128379_("deActivated", true);
        tag.m_128405_("speedLevel", 4);
        tag.m_128359_("character", "absorb");
        tag.m_128362_("targetUUID", java.util.UUID.fromString("00000000-0000-0000-0000-000000000042"));
        tag.m_128405_("distanceAdjuster", 25);
        tag.m_128359_("slot1", "absorb");
        tag.m_128359_("slot2", "quick_summon");
        tag.m_128359_("slot3", "absorb_heal");
        tag.m_128379_("zeroHunger", true);
        tag.m_128379_("joinedBefore", true);
        tag.m_128359_("activeTrans", "wolf");
        tag.m_128359_("qc1", "minecraft:coal");
        tag.m_128359_("qc2", "minecraft:iron_ingot");
        tag.m_128365_("activeToggles", listOf(net.minecraft.nbt.StringTag.m_129297_("jump")));
        tag.m_128365_("absorbedMobs", listOf(mob));
        tag.m_128405_("quickSummonSlot", 0);
        tag.m_128379_("autoNeToPe", true);
        tag.m_128379_("autoPeToNe", true);
        tag.m_128379_("peActive", true);
        tag.m_128347_("runDist", 12.5);
        tag.m_128379_("jumpBoost", true);
        tag.m_128379_("slowFalling", true);
        tag.m_128405_("gravityOutput", 50);
        tag.m_128405_("creationIndex", 3);
        tag.m_128405_("absorbIndex", 1);
        tag.m_128405_("playerLevel", 5);
        tag.m_128347_("playerXp", 9.5);
        CompoundTag levels = new CompoundTag();
        levels.m_128405_("absorb", 2);
        tag.m_128365_("powerLevels", levels);
        CompoundTag xp = new CompoundTag();
        xp.m_128347_("absorb", 3.5);
        tag.m_128365_("powerXp", xp);
        ((PlayerData) data(game.player)).deserializeNBT(tag);
        CompoundTag saved = ((PlayerData) data(game.player)).serializeNBT();
        assertEquals(tag.m_128431_().size(), saved.m_128431_().size());
        return saved;
    }

    private static net.minecraft.nbt.ListTag listOf(net.minecraft.nbt.Tag t) {
        net.minecraft.nbt.ListTag list = new net.minecraft.nbt.ListTag();
        list.add(t);
        return list;
    }

    @Test
    void creativeTabListsTheCodesItemsInOrderWithTheBookAsIcon() {
        Game game = Game.start();
        List<String> tab = game.tab();
        assertTrue(tab.get(0).startsWith("[tab] telvebex:main \"Telvebex\" icon telvebex:character_book"), tab.get(0));
        String[] order = {"character_book", "zero_hunger", "shadow_sword", "shadow_hammer", "shadow_bow", "shadow_chain",
                "shadow_orb_staff", "shadow_helmet", "shadow_chestplate", "shadow_leggings", "shadow_boots",
                "speed_npc_spawn_egg", "teleport_npc_spawn_egg", "shadow_npc_spawn_egg", "gravity_npc_spawn_egg",
                "sacrifice_npc_spawn_egg", "create_npc_spawn_egg", "absorb_npc_spawn_egg", "creation_growth_wand",
                "creation_earth_tiller", "creation_gravity_glider", "creation_nightvision_lens", "creation_magnetic_charm",
                "pe_activate"};
        assertEquals(order.length + 1, tab.size());
        for (int i = 0; i < order.length; i++) {
            assertTrue(tab.get(i + 1).startsWith("  " + (i + 1) + ". telvebex:" + order[i] + " "), tab.get(i + 1));
        }
    }

    @Test
    void firstLoginGivesTheBookAndZeroHungerAndALaterLoginNothing() {
        Game game = Game.start();
        assertEquals(List.of("1 telvebex:character_book", "1 telvebex:zero_hunger"), inventory(game));
        game.player.m_150109_().items[0] = ItemStack.f_41583_;
        game.relog();
        assertEquals(List.of("1 telvebex:zero_hunger"), inventory(game));
        assertTrue(data(game.player).hasJoinedBefore());
    }

    @Test
    void deathAndRespawnKeepEveryValueOfThePlayerData() {
        Game game = Game.start();
        CompoundTag before = everyValue(game);
        Player dead = game.player;
        game.die();
        assertNotEquals(dead, game.player);
        assertEquals(before, ((PlayerData) data(game.player)).serializeNBT());
    }

    @Test
    void relogReadsEveryValueBackFromTheSavedPlayer() {
        Game game = Game.start();
        CompoundTag before = everyValue(game);
        game.relog();
        assertEquals(before, ((PlayerData) data(game.player)).serializeNBT());
        game.tick(4);
        assertEquals("absorb", data(game.localPlayer()).getCharacter());
        assertEquals(25, data(game.localPlayer()).getDistanceAdjuster());
    }

    @Test
    void eachTickAddsQuarterNeAndEveryFourthTickSyncsTheClient() {
        Game game = Game.start();
        game.tick(4 - game.player.f_19797_ % 4);
        double ne = data(game.player).getNe();
        assertEquals(ne, data(game.localPlayer()).getNe());
        game.tick(3);
        assertEquals(ne + 0.75, data(game.player).getNe());
        assertEquals(ne, data(game.localPlayer()).getNe());
        game.tick(1);
        assertEquals(ne + 1.0, data(game.localPlayer()).getNe());
        assertTrue(String.join("\n", game.screen()).contains(" NE: " + (int) (ne + 1.0) + "/1000"));
    }

    private static void fall(Game game, long seed) {
        game.tp(0.5, 70, 0.5);
        game.player.m_217043_().setSeed(seed);
        game.tick(30);
    }

    /** Seed 4660 rolls 0.0502 (no activation), seed 4640 rolls 0.0492 (activation). */
    @Test
    void aHurtPlayerActivatesPeOnALowRoll() {
        Game game = Game.start();
        fall(game, 4660);
        assertTrue(game.player.m_21223_() < 20);
        assertFalse(data(game.player).isPeActive());
        fall(game, 4640);
        assertTrue(data(game.player).isPeActive());
        assertTrue(game.take().contains("[advancement] made: telvebex:pe_active"));
    }

    @Test
    void totalRefillFillsNeAndPeForAnOperator() {
        Game game = Game.start();
        game.op(2);
        game.cmd("telvebex totalrefill");
        assertTrue(game.take().contains("[chat] Energy refilled!"));
        assertEquals(1000, data(game.player).getNe());
        assertEquals(500, data(game.player).getPe());
        assertEquals(0, data(game.player).getDe());
        assertEquals(500, data(game.localPlayer()).getPe());
    }

    @Test
    void totalRefillIsRefusedWithoutPermissionAndFillsDeOnlyOnceDeActiveIsDone() {
        Game game = Game.start();
        game.op(1);
        game.cmd("telvebex totalrefill");
        assertTrue(game.take().contains("[chat] Unknown or incomplete command"));
        assertTrue(data(game.player).getPe() == 0);
        game.op(2);
        game.give("pe_activate", 1);
        game.slot(3);
        game.use(false, false);
        game.tick(1);
        game.give("de_activate", 1);
        game.use(false, false);
        game.cmd("telvebex totalrefill");
        // The command asks for 1000 DE; the data clamps it to its maximum.
        assertEquals(data(game.player).getMaxDe(), data(game.player).getDe());
    }
}
