/*
 * Renders CharacterNPCEntity through HumanoidMobRenderer with a HumanoidModel, and picks each
 * entity's texture from the character type string the entity keeps in its synced data.
 */
package com.telvebex.client.renderer;

import com.telvebex.entity.CharacterNPCEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CharacterNPCRenderer extends HumanoidMobRenderer<CharacterNPCEntity, HumanoidModel<CharacterNPCEntity>> {

    public CharacterNPCRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(CharacterNPCEntity entity) {
        String type = entity.getCharacterType();
        // The file name is the character type, so an entity with type "speed" resolves to
        // telvebex:textures/entity/npc/speed.png, and each type in use needs a png of that name in
        // that folder.
        return new ResourceLocation("telvebex", "textures/entity/npc/" + type + ".png");
    }
}
