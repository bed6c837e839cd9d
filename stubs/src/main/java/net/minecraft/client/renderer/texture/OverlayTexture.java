// Stand-in for Minecraft's OverlayTexture: the no-overlay UV.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    private OverlayTexture() {}

    public static final int NO_OVERLAY = 10 << 16;
}
