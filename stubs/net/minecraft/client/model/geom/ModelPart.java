// Stand-in for the game's model part (not the game's code): models are not drawn, so a part only names its layer.
package net.minecraft.client.model.geom;

public record ModelPart(ModelLayerLocation layer) {
}
