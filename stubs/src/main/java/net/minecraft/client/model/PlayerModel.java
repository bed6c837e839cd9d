// Stand-in for Minecraft's PlayerModel: a posed player body; drawing it prints one line.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Vector3f;

public class PlayerModel<T extends LivingEntity> {
    private final ModelPart head = new ModelPart();
    private final boolean slim;
    public boolean young, crouching;

    public PlayerModel(ModelPart root, boolean slim) { this.slim = slim; }

    public ModelPart getHead() { return head; }

    /**
     * Empty here, so no limbs or head are posed; the game's model poses them from these angles.
     */
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}

    public void renderToBuffer(PoseStack ps, VertexConsumer vc, int light, int overlay, int color) {
        Vector3f at = ps.last().pose().transformPosition(new Vector3f());
        System.out.printf("model player%s at %.2f,%.2f,%.2f color #%08X%s%n", slim ? " slim" : "", at.x, at.y, at.z, color, crouching ? " crouching" : "");
    }
}
