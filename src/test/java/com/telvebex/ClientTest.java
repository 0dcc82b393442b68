/*
 * Checks the client-side parts of the mod: wheel screens and slot keys, info screens, HUD lines,
 * the G, R and Y keys, and how players and NPCs are drawn. Each test builds a world with as(),
 * which picks a character by clicking its card point in CARDS and can refill energy. It then
 * presses keys, clicks and ticks through Game. Results are read from the server player's
 * IPlayerData, the client copy via localPlayer(), or screen() text. keys() and activate() end with
 * a tick, so the effect of their input is in place before the asserts.
 */
package com.telvebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvebex.ability.AbilityRegistry;
import com.telvebex.capability.IPlayerData;
import com.telvebex.capability.ModCapabilities;
import com.telvebex.gui.InfoBookScreen;
import com.telvebex.network.ModNetwork;
import com.telvebex.network.SyncAbsorbedMobsS2CPacket;
import com.telvebex.util.CreationRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

import standin.Game;

class ClientTest {
    /**
     * Click points of each character's card on the book's selection screen, keyed by character
     * name.
     */
    private static final Map<String, int[]> CARDS = Map.of("speed", new int[] {85, 64}, "teleport", new int[] {195, 64},
            "gravity", new int[] {305, 64}, "create", new int[] {195, 134}, "absorb", new int[] {305, 134});

    private static IPlayerData data(Player p) {
        return p.getCapability(ModCapabilities.PLAYER_DATA).orElse(null);
    }

    /** A fresh world whose player picked this character with the book (and, with energy, was refilled by an operator). */
    private static Game as(String character, boolean energy) {
        Game game = Game.start();
        game.use(false, false);
        // The book's selection screen is open after the use, so this click picks the card.
        game.click(CARDS.get(character)[0], CARDS.get(character)[1]);
        if (energy) {
            game.op(2);
            game.cmd("telvebex totalrefill");
        }
        // The ticks let the choice and the refill reach the client, and take() then clears the
        // messages they produced.
        game.tick(4);
        game.take();
        return game;
    }

    private static String shown(Game game) {
        return String.join("\n", game.screen());
    }

    private static void keys(Game game, String key, boolean shift, int times) {
        for (int i = 0; i < times; i++) game.key(key, shift, false);
        // One tick after all the presses lets every one of them be handled before the caller
        // asserts.
        game.tick(1);
    }

    /** Uses an activation item from the hand the book left empty; the grant comes on the next living tick. */
    private static void activate(Game game, String item) {
        game.give(item, 1);
        game.use(false, false);
        game.tick(1);
    }

    private static void absorbed(Game game, String... ids) {
        for (String id : ids) {
            CompoundTag mob = new CompoundTag();
            mob.m_128359_("id", id);
            data(game.player).addAbsorbedMob(mob);
        }
    }

    @Test
    void wheelKeysListTheAbilitiesAndAClickBindsOne() {
        Game game = as("speed", false);
        game.key("V", false, false);
        String wheel = shown(game);
        // The wheel text gives each entry's click point, such as @200,35 for Speed; the click at
        // 200,40 falls on it and binds speed_punch to slot 1.
        assertTrue(wheel.contains("Wheel 1 (Assigns to Z)") && wheel.contains("@200,35 Speed") && wheel.contains("Sonic"), wheel);
        game.click(200, 40);
        game.key("N", false, false);
        assertTrue(shown(game).contains("Wheel 3 (Assigns to C)"));
        // N opens wheel 3, and this click binds sonic_boom to slot 3.
        game.click(269, 160);
        game.tick(4);
        assertEquals("speed_punch", data(game.player).getWheelSlot(1));
        assertEquals("sonic_boom", data(game.player).getWheelSlot(3));
    }

    @Test
    void withNoCharacterTheWheelSaysSoAndBindsNothing() {
        Game game = Game.start();
        game.key("B", false, false);
        assertTrue(shown(game).contains("No character selected!"));
        game.click(200, 40);
        game.close();
        game.tick(4);
        // With no character the wheel binds nothing, so slot 2 keeps the empty string.
        assertEquals("", data(game.player).getWheelSlot(2));
    }

    @Test
    void slotKeysRunTheBoundAbilityAndStartItsCooldownOnlyOnSuccess() {
        Game game = as("speed", false);
        game.key("V", false, false);
        game.click(200, 40);
        game.key("Z", false, false);
        // Without a refill NE is below the 10 speed_punch needs; the cooldown stays 0 because it
        // starts only when the ability runs.
        assertTrue(game.take().contains("[action bar] Low NE! Need 10"));
        assertEquals(0, data(game.player).getCooldown(1));
        game.key("X", false, false);
        // X has nothing bound, so pressing it produces no message or sound.
        assertTrue(game.take().isEmpty());
        game.op(2);
        game.cmd("telvebex totalrefill");
        game.key("Z", false, false);
        assertTrue(game.take().contains("[sound] telvebex:punch at 0.5 64.0 0.5 (volume 1.0, pitch 1.2)"));
        // The refilled 1000 NE minus speed_punch's 10 leaves 990.
        assertEquals(990, data(game.player).getNe());
        assertTrue(data(game.localPlayer()).getCooldown(1) > System.currentTimeMillis());
    }

    @Test
    void infoKeyShowsTheCharacterOrForAbsorbTheWrappingGuide() {
        Game game = as("gravity", false);
        game.key("K", false, false);
        String info = shown(game);
        assertTrue(info.contains("Active Character: gravity") && info.contains("Gravity Field") && info.contains("Output: 10%"), info);
        game = as("absorb", false);
        game.key("K", false, false);
        // The absorb character gets a 24-page guide in place of the info screen.
        assertTrue(shown(game).contains("Absorb Guide (Page 1/24)"));
        game.button("< Prev");
        // Prev on page 1 wraps to 24; two Next presses then go 24 to 1 to 2.
        assertTrue(shown(game).contains("Absorb Guide (Page 24/24)"));
        game.button("Next >");
        game.button("Next >");
        assertTrue(shown(game).contains("Absorb Guide (Page 2/24)"));
    }

    @Test
    void healKeySpendsTenPeForTwoHealthOnlyWhenHurt() {
        Game game = as("speed", true);
        game.key("R", false, false);
        // At full health R does nothing and PE stays 500.
        assertEquals(500, data(game.player).getPe());
        // A drop from y 70 to the floor at 64 costs health during the 30 ticks, so the next R can
        // heal.
        game.tp(0.5, 70, 0.5);
        game.tick(30);
        float hurt = game.player.m_21223_();
        game.key("R", false, false);
        assertEquals(hurt + 2, game.player.m_21223_());
        assertEquals(490, data(game.player).getPe());
    }

    @Test
    void levelKeyRaisesTheSpeedLevelOnTheClientAndItsHud() {
        Game game = as("speed", true);
        // One G press raises the speed level from 1 to 2, and the client copy and HUD follow.
        keys(game, "G", false, 1);
        assertEquals(2, data(game.localPlayer()).getSpeedLevel());
        assertTrue(shown(game).contains("Speed: lvl2"));
    }

    @Test
    void speedLevelAndTeleportDistanceStopAtTheirEnds() {
        Game game = as("speed", false);
        activate(game, "pe_activate");
        activate(game, "de_activate");
        game.op(2);
        game.cmd("telvebex totalrefill");
        // Shift-G at level 1 stays at 1, and seven G presses from 1 stop at 6.
        keys(game, "G", true, 1);
        assertEquals(1, data(game.player).getSpeedLevel());
        keys(game, "G", false, 7);
        assertEquals(6, data(game.player).getSpeedLevel());
        game = as("teleport", false);
        // The teleport distance is 5 after two shift-G presses, 25 after three G presses, then
        // stops at 30.
        keys(game, "G", true, 2);
        assertEquals(5, data(game.player).getDistanceAdjuster());
        keys(game, "G", false, 3);
        assertEquals(25, data(game.player).getDistanceAdjuster());
        keys(game, "G", false, 2);
        assertEquals(30, data(game.player).getDistanceAdjuster());
    }

    @Test
    void gravityOutputCyclesAndShiftReverses() {
        Game game = as("gravity", false);
        // Output starts at 10 and goes 10 to 50 to 100, then back to 10; shift walks the same
        // cycle the other way.
        keys(game, "G", false, 2);
        assertEquals(100, data(game.player).getGravityOutput());
        keys(game, "G", false, 1);
        assertEquals(10, data(game.player).getGravityOutput());
        keys(game, "G", true, 1);
        assertEquals(100, data(game.player).getGravityOutput());
        keys(game, "G", true, 1);
        assertEquals(50, data(game.player).getGravityOutput());
    }

    @Test
    void selectionIndexWrapsForCreateAndAbsorb() {
        Game game = as("create", false);
        keys(game, "G", true, 1);
        // From index 0, shift-G wraps to the last creation item, and G wraps back to 0.
        assertEquals(CreationRegistry.ITEM_IDS.size() - 1, data(game.player).getCreationIndex());
        keys(game, "G", false, 1);
        assertEquals(0, data(game.player).getCreationIndex());
        game = as("absorb", false);
        absorbed(game, "minecraft:zombie", "minecraft:bat", "minecraft:zombie");
        // With records zombie, bat, zombie, stepping back from 0 lands on 1, not 2, so the
        // repeated zombie is not a stop of its own.
        keys(game, "G", true, 1);
        assertEquals(1, data(game.player).getAbsorbIndex());
        keys(game, "G", false, 1);
        assertEquals(0, data(game.player).getAbsorbIndex());
    }

    @Test
    void holdingYConvertsEnergyUntilReleased() {
        Game game = as("speed", false);
        activate(game, "pe_activate");
        game.tick(100);
        double ne = data(game.player).getNe();
        game.hold("Y", false, false);
        game.tick(4);
        // Over 4 held ticks PE rises by 1 a tick while NE falls by 8, less the 4 × 0.25 NE added
        // back: 2 NE a tick net of that.
        assertEquals(ne - 8 + 4 * 0.25, data(game.player).getNe());
        assertEquals(4, data(game.player).getPe());
        game.release("Y", false, false);
        game.tick(4);
        assertEquals(4, data(game.player).getPe());
        game.hold("Y", true, false);
        game.tick(3);
        // Shift held for 3 ticks turns PE back, 1 a tick, so PE goes from 4 to 1.
        assertEquals(1, data(game.player).getPe());
        game.release("Y", false, false);
    }

    @Test
    void withoutPeActiveTheConversionSwitchesItselfOff() {
        Game game = as("speed", false);
        game.hold("Y", false, false);
        game.tick(1);
        // Without PE activation the conversion toggle turns itself off after one tick.
        assertFalse(data(game.player).isToggleActive("energy_conversion"));
        activate(game, "pe_activate");
        game.tick(8);
        // Activating PE later does not restart it, so PE stays 0 although Y is still held.
        assertEquals(0, data(game.player).getPe());
        game.release("Y", false, false);
    }

    @Test
    void hudShowsEnergyTheCharactersReadoutAndTheSlotLines() {
        Game game = as("speed", true);
        game.key("V", false, false);
        game.click(200, 40);
        game.key("Z", false, false);
        game.tick(4);
        String hud = shown(game);
        // 991 is the refilled 1000, less speed_punch's 10, plus 4 ticks × 0.25 NE.
        assertTrue(hud.contains("NE: 991/1000") && hud.contains("PE: 500/500") && hud.contains("Speed: lvl1"), hud);
        // Whole seconds left, rounded up, of the 3000 ms cooldown started a few ticks ago.
        assertTrue(hud.matches("(?s).*\\[Z\\] speed_punch \\([34]s\\).*") && hud.contains("[X] ---") && hud.contains("[C] ---"), hud);
        // No DE line appears while DE has not been activated.
        assertFalse(hud.contains("DE:"));
        game = as("create", false);
        assertTrue(shown(game).contains("Crafting: creation growth wand\n  @156,149 Cost: 100 PE"));
        Game absorb = as("absorb", false);
        absorbed(absorb, "minecraft:cave_spider", "minecraft:cave_spider");
        // The client's copy of the list changes only through the mod's packet, sent as the absorb ability does.
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> absorb.player), new SyncAbsorbedMobsS2CPacket(data(absorb.player).getAbsorbedMobs()));
        absorb.tick(1);
        // Two cave spider records show as one HUD line with the type and a count of 2.
        assertTrue(shown(absorb).contains("Summon: cave spider (2)"));
    }

    @Test
    void aTransformedPlayerIsNotDrawnWithThePlayerModel() {
        Game game = Game.start();
        assertTrue(shown(game).contains("[view] Dev: drawn with the player model"));
        // Only the client copy is changed, and that is enough for the player render to be
        // canceled.
        data(game.localPlayer()).setActiveTransformation("shadow_form");
        assertTrue(shown(game).contains("[view] Dev: not drawn (player render canceled)"));
    }

    @Test
    void infoBookHasAPagePerAbilityTurnedByArrows() {
        Game game = as("teleport", false);
        InfoBookScreen.open();
        game.tick(1);
        String page = shown(game);
        assertTrue(page.contains("TELEPORT - Page 1") && page.contains("Teleport") && page.contains("Cooldown:"), page);
        game.button("<");
        // Unlike the absorb guide, < on page 1 stays on page 1.
        assertTrue(shown(game).contains("TELEPORT - Page 1"));
        game.button(">");
        game.button(">");
        game.button(">");
        page = shown(game);
        // Three > presses from page 1 end on page 3, so the arrows stop at the ends rather than
        // wrap; that page names the third teleport ability.
        assertTrue(page.contains("TELEPORT - Page 3") && page.contains(AbilityRegistry.getForCharacter("teleport").get(2).getName()), page);
    }

    @Test
    void eachNpcIsDrawnWithItsTypesTexture() {
        Game game = Game.start();
        for (String type : List.of("speed", "teleport", "shadow", "gravity", "sacrifice", "create", "absorb")) {
            int id = game.spawn("telvebex:" + type + "_npc", 20, 64, 20).getId();
            // The screen line includes the entity id, so each NPC's line is checked on its own.
            String line = "[view] #" + id + " telvebex:" + type + "_npc drawn with telvebex:textures/entity/npc/" + type + ".png";
            assertTrue(game.screen().contains(line), line);
        }
    }
}
