// Stand-in for Minecraft's PoseStack: a stack of JOML transforms.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    public record Pose(Matrix4f pose, Matrix3f normal) {}

    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Pose(new Matrix4f(), new Matrix3f())); }

    public void pushPose() { stack.push(new Pose(new Matrix4f(last().pose()), new Matrix3f(last().normal()))); }
    public void popPose() { stack.pop(); }
    public Pose last() { return stack.peek(); }
    public void translate(double x, double y, double z) { last().pose().translate((float) x, (float) y, (float) z); }
    public void translate(float x, float y, float z) { last().pose().translate(x, y, z); }
    /**
     * Scales only the position matrix. Minecraft's PoseStack also corrects the normal matrix for
     * non-uniform or negative scales.
     */
    public void scale(float x, float y, float z) { last().pose().scale(x, y, z); }
    public void mulPose(Quaternionf q) { last().pose().rotate(q); last().normal().rotate(q); }
}
