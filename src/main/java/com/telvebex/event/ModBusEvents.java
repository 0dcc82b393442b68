/*
 * Registers, on the mod event bus, the attributes and the renderer for each of the seven NPC
 * entity types in ModEntities. All seven share CharacterNPCEntity's attribute set and the
 * CharacterNPCRenderer class.
 */
package com.telvebex.event;

import com.telvebex.client.renderer.CharacterNPCRenderer;
import com.telvebex.entity.CharacterNPCEntity;
import com.telvebex.init.ModEntities;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "telvebex", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModBusEvents {

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // createAttributes() is called anew for each type, with m_22265_ called on each result, so
        // no builder is shared between types. A new NPC type needs a line here and another in
        // registerRenderers.
        event.put(ModEntities.SPEED_NPC.get(), CharacterNPCEntity.createAttributes().m_22265_());
        event.put(ModEntities.TELEPORT_NPC.get(), CharacterNPCEntity.createAttributes().m_22265_());
        event.put(ModEntities.SHADOW_NPC.get(), CharacterNPCEntity.createAttributes().m_22265_());
        event.put(ModEntities.GRAVITY_NPC.get(), CharacterNPCEntity.createAttributes().m_22265_());
        event.put(ModEntities.SACRIFICE_NPC.get(), CharacterNPCEntity.createAttributes().m_22265_());
        event.put(ModEntities.CREATE_NPC.get(), CharacterNPCEntity.createAttributes().m_22265_());
        event.put(ModEntities.ABSORB_NPC.get(), CharacterNPCEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each constructor reference gives every entity type its own CharacterNPCRenderer
        // instance, all of the same class.
        event.registerEntityRenderer(ModEntities.SPEED_NPC.get(), CharacterNPCRenderer::new);
        event.registerEntityRenderer(ModEntities.TELEPORT_NPC.get(), CharacterNPCRenderer::new);
        event.registerEntityRenderer(ModEntities.SHADOW_NPC.get(), CharacterNPCRenderer::new);
        event.registerEntityRenderer(ModEntities.GRAVITY_NPC.get(), CharacterNPCRenderer::new);
        event.registerEntityRenderer(ModEntities.SACRIFICE_NPC.get(), CharacterNPCRenderer::new);
        event.registerEntityRenderer(ModEntities.CREATE_NPC.get(), CharacterNPCRenderer::new);
        event.registerEntityRenderer(ModEntities.ABSORB_NPC.get(), CharacterNPCRenderer::new);
    }
}
