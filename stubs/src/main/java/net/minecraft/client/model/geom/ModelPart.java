// Stand-in for Minecraft's ModelPart: a model piece that moves the pose to itself.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

public class ModelPart {
    /** This stand-in's parts sit at the model's origin, so the pose stays as it is. */
    public void translateAndRotate(PoseStack ps) {}
}
