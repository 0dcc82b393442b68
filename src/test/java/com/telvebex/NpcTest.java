package com.telvebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvebex.entity.CharacterNPCEntity;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.Test;

import standin.Game;

class NpcTest {
    private Game game;

    /** A fresh world with an NPC of this type spawned 60 blocks east of the player, then ticks. */
    private CharacterNPCEntity npc(String type, int ticks) {
        game = Game.start();
        CharacterNPCEntity npc = (CharacterNPCEntity) game.spawn("telvebex:" + type + "_npc", 60.5, 64, 0.5);
        game.tick(ticks);
        return npc;
    }

    private static int level(LivingEntity e, MobEffect effect) {
        return e.getEffect(effect) == null ? -1 : e.getEffect(effect).getAmplifier();
    }

    @Test
    void anNpcFromItsSpawnEggHuntsAndStrikesThePlayer() {
        game = Game.start();
        game.give("shadow_npc_spawn_egg", 1);
        game.slot(3);
        game.useOn(3, 63, 3, false, false);
        CharacterNPCEntity npc = (CharacterNPCEntity) game.level().getEntities().stream()
                .filter(e -> e instanceof CharacterNPCEntity).findFirst().orElseThrow();
        assertEquals("shadow", npc.getCharacterType());
        game.tick(10);
        assertSame(game.player, npc.m_5448_());
        assertEquals(0, level(npc, MobEffects.f_19609_));
        assertTrue(game.player.m_21223_() < 20);
    }

    @Test
    void eachNpcUsesItsCharactersPowerEachTick() {
        CharacterNPCEntity speed = npc("speed", 40);
        assertEquals(5, level(speed, MobEffects.f_19596_));
        assertEquals(12, game.player.m_21223_());

        CharacterNPCEntity teleport = npc("teleport", 30);
        assertTrue(teleport.m_20270_(game.player) < 2);

        CharacterNPCEntity gravity = npc("gravity", 20);
        assertEquals(3, level(game.player, MobEffects.f_19597_));

        assertEquals(2, level(npc("shadow", 1), MobEffects.f_19600_));
        assertEquals(1, level(npc("create", 1), MobEffects.f_19606_));
        assertEquals(1, level(npc("absorb", 1), MobEffects.f_19605_));

        CharacterNPCEntity sacrifice = npc("sacrifice", 1);
        assertEquals(3, level(sacrifice, MobEffects.f_19600_));
        sacrifice.m_6034_(3, 64, 0.5);
        game.tick(60);
        assertTrue(game.take().stream().anyMatch(l -> l.contains("explosion")));
    }

    @Test
    void anNpcKeepsItsCharacterTypeThroughSaveAndLoad() {
        CharacterNPCEntity npc = npc("teleport", 1);
        npc.setCharacterType("create");
        game.relog();
        CharacterNPCEntity loaded = (CharacterNPCEntity) game.entity(npc.getId());
        assertEquals("create", loaded.getCharacterType());
        assertTrue(game.screen().stream().anyMatch(l -> l.contains("textures/entity/npc/create.png")));
    }
}
