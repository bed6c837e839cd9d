// Stand-in for Minecraft's EntityModelSet: bakes model layers.
package net.minecraft.client.model.geom;

public class EntityModelSet {
    /**
     * Ignores the layer and never throws, unlike Minecraft, which throws for an unregistered
     * layer.
     */
    public ModelPart bakeLayer(ModelLayerLocation layer) { return new ModelPart(); }
}
