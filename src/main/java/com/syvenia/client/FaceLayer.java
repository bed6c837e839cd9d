/*
 * Draws eye overlay quads on a player's head after the base player model. For each player it reads
 * a packed value from ClientFace that picks the texture and which eye or eyes to show. Eye
 * positions come from ClientLayout for the local player and from a per-player layout array for
 * everyone else. A spin angle that eases out over SPIN_MS, plus a final angle for each eye, sets
 * the rotation. quad builds a rotated square in head pixel units, and vertex emits each corner in
 * head space.
 */
package com.syvenia.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/** Eye overlay drawn on the player's face, with one texture per eye kind. */
public class FaceLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * The index matches the code in the low four bits of the packed value; index 0 gets no
     * texture, and render rejects code 0.
     */
    private static final String[] NAMES = {
            "", "1", "2", "3", "itachi", "sasuke", "obito", "shisui", "eterno", "madara", "izuna", "eterno_madara"
    };
    private static final ResourceLocation[] TEX = new ResourceLocation[NAMES.length];

    static {
        for (int i = 1; i < NAMES.length; i++) {
            TEX[i] = ResourceLocation.fromNamespaceAndPath("sharingan",
                    "textures/gui/eye_" + NAMES[i] + ".png");
        }
    }

    /** Z slightly in front of the face texture. */
    private static final float EYE_Z_FRONT = -4.6F;
    /**
     * Depth used when front is false; it is less negative than EYE_Z_FRONT.
     */
    private static final float EYE_Z_BEHIND = -4.25F;
    /** Spin animation duration when you open the eye. */
    private static final long SPIN_MS = 900L;

    public FaceLayer(RenderLayerParent<AbstractClientPlayer,
            PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        int packed = ClientFace.get(player.getUUID());
        // Example: packed 0x25 gives code 5 and side 2, so only the viewer-left eye is drawn, with
        // TEX[5]. Codes 12 to 15 fit in four bits but are rejected below.
        int code = packed & 0x0F;
        int side = (packed >> 4) & 0x0F;
        if (code <= 0 || code >= TEX.length
                || player.isInvisible() || player.isSpectator()) return;

        VertexConsumer vc = buffer.getBuffer(RenderType.entityCutoutNoCull(TEX[code]));
        poseStack.pushPose();
        // Moves the pose into head space, so the quads follow the head's yaw and pitch.
        this.getParentModel().getHead().translateAndRotate(poseStack);
        PoseStack.Pose pose = poseStack.last();

        // Posizione: la propria (locale) usa i dati Config, gli altri usano l'aggiornamento della mod.
        float dx = ClientLayout.DEFAULT_DX, cy = ClientLayout.DEFAULT_Y, half = ClientLayout.DEFAULT_HALF; // occhio destro
        float dx2 = dx, cy2 = cy;                              // occhio sinistro (mirror)
        boolean front = true;
        boolean self = player == Minecraft.getInstance().player;
        if (self) {
            dx = ClientLayout.eyeDx;  cy = ClientLayout.eyeY;  half = ClientLayout.eyeHalf;
            // When eyeMirror is set the left eye copies the right eye's values; the quad call
            // negates its x, so it lands on the opposite side.
            dx2 = ClientLayout.eyeMirror ? dx : ClientLayout.eyeDx2;
            cy2 = ClientLayout.eyeMirror ? cy : ClientLayout.eyeY2;
            front = ClientLayout.eyeFront;
        } else {
            float[] l = ClientFace.layout(player.getUUID());
            if (l != null) { dx = l[0]; cy = l[1]; half = l[2];
                // Arrays of six or more values carry a separate left eye and a depth flag; shorter
                // arrays mirror the right eye and keep front true, and a null array keeps the
                // defaults.
                if (l.length > 5) { dx2 = l[3]; cy2 = l[4]; front = l[5] > 0.5F; } else { dx2 = dx; cy2 = cy; } }
        }
        float spin = ClientFace.spinProgress(player.getUUID(), SPIN_MS);
        // Cubic ease-out over two full turns: spin 0.5 gives (1 - 0.125) * 720 = 630 degrees. At
        // spin 1 the formula would reach 720, which equals 0 modulo 360, so switching to 0 causes
        // no visible jump.
        float angle = spin >= 1.0F ? 0.0F
                : (1.0F - (1.0F - spin) * (1.0F - spin) * (1.0F - spin)) * 720.0F;
        float[] fin = ClientFace.finalAngles(player.getUUID());
        float z = front ? EYE_Z_FRONT : EYE_Z_BEHIND;
        // Entrambi i lati se side e' 0, altrimenti un solo occhio.
        if (side == 0 || side == 1) quad(vc, pose, dx, cy, half, z, angle + fin[0]);    // destra del viewer
        // The left eye spins the opposite way, which keeps the two eyes mirror images.
        if (side == 0 || side == 2) quad(vc, pose, -dx2, cy2, half, z, -angle + fin[1]); // sinistra del viewer

        poseStack.popPose();
    }

    /** Overlay square rotated around the center of the eye. */
    private static void quad(VertexConsumer vc, PoseStack.Pose pose,
                             float cx, float cy, float half,
                             float zPx, float angleDeg) {
        // Inputs are in pixels, and sixteen pixels make one model unit.
        final float s = 1.0F / 16.0F;
        float z = zPx * s;
        double rad = Math.toRadians(angleDeg);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        // Angoli (x, y, u, v) del quadrato prima della rotazione.
        float[][] corners = {
                {-half, half, 0, 1}, {half, half, 1, 1},
                {half, -half, 1, 0}, {-half, -half, 0, 0},
        };
        for (float[] c : corners) {
            // Standard 2D rotation about the eye centre; at 90 degrees the corner (-half, half)
            // moves to (-half, -half).
            float rx = c[0] * cos - c[1] * sin;
            float ry = c[0] * sin + c[1] * cos;
            vertex(vc, pose, (cx + rx) * s, (cy + ry) * s, z, c[2], c[3]);
        }
    }

    private static void vertex(VertexConsumer vc, PoseStack.Pose pose,
                               float x, float y, float z, float u, float v) {
        // Opaque white leaves the texture colors unchanged, and the normal points along -Z in head
        // space.
        vc.addVertex(pose, x, y, z)
                .setColor(255, 255, 255, 255)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(0xF000F0)
                .setNormal(pose, 0.0F, 0.0F, -1.0F);
    }
}
