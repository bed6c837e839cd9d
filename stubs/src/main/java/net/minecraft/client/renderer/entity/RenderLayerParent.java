// Stand-in for Minecraft's RenderLayerParent: the renderer that owns layers and their model.
package net.minecraft.client.renderer.entity;

public interface RenderLayerParent<T, M> {
    M getModel();
}
