// Stand-in for Minecraft's RenderType: how a batch is drawn, named with its texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType entityCutoutNoCull(ResourceLocation tex) { return new RenderType("entity_cutout_no_cull", tex); }
    public static RenderType entityTranslucent(ResourceLocation tex) { return new RenderType("entity_translucent", tex); }
    public static RenderType lines() { return new RenderType("lines", null); }
    public static RenderType debugQuads() { return new RenderType("debug_quads", null); }

    /** " (missing)" when assets/<ns>/<path> is not on the classpath. */
    public static String missing(ResourceLocation tex) {
        String path = "assets/" + tex.getNamespace() + "/" + tex.getPath();
        return RenderType.class.getClassLoader().getResource(path) == null ? " (missing)" : "";
    }

    @Override public String toString() { return texture == null ? name : name + " " + texture + missing(texture); }
}
