// Stand-in for Minecraft's LevelRenderer: the line box it draws.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.phys.AABB;

public final class LevelRenderer {
    private LevelRenderer() {}

    /**
     * Prints the box instead of drawing lines.
     */
    public static void renderLineBox(PoseStack ps, VertexConsumer vc, AABB box, float r, float g, float b, float a) {
        System.out.printf("line box %s rgba %.2f,%.2f,%.2f,%.2f%n", box, r, g, b, a);
    }
}
