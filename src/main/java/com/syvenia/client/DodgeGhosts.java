/*
 * Keeps a short-lived list of red, translucent copies of players and draws them every frame. add
 * takes a snapshot of a client player's position, shifted sideways, and of its pose, and stores it
 * as an immutable record. render runs at the after-entities stage. It drops records older than
 * LIFE_MS, poses one of two lazily built player models from each remaining record and draws it
 * with an alpha that falls to zero over that lifetime. The list is shared static state, emptied on
 * logout or when no level is loaded.
 */
package com.syvenia.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

/** Dodge afterimage: a translucent red copy of the player that fades out over about a second. */
@EventBusSubscriber(modid = "sharingan", value = Dist.CLIENT)
public final class DodgeGhosts {
    private DodgeGhosts() {
    }

    private static final ResourceLocation TEX =
            ResourceLocation.fromNamespaceAndPath("sharingan", "textures/entity/afterimage.png");
    /**
     * Age in milliseconds at which render removes a record; it is also the divisor of the fade, so
     * alpha reaches zero just as the record expires.
     */
    private static final long LIFE_MS = 1000L;
    /**
     * Sideways distance in blocks between the player and the afterimage created by add.
     */
    private static final double SIDE = 0.55;

    /**
     * Snapshot of one afterimage: world position, body yaw, head yaw relative to the body, pitch,
     * walk-animation values, tick age for setupAnim, crouch and slim-skin flags, and the creation
     * time in wall-clock milliseconds.
     */
    private record Ghost(UUID id, double x, double y, double z, float bodyYaw, float netHeadYaw,
                         float pitch, float limbPos, float limbSpeed, float age, boolean crouch,
                         boolean slim, long born) {
    }

    /**
     * Oldest records come first, because add only appends; only render and clear remove entries.
     */
    private static final List<Ghost> GHOSTS = new ArrayList<>();
    private static PlayerModel<AbstractClientPlayer> wide;
    private static PlayerModel<AbstractClientPlayer> slim;

    /**
     * Bakes each skin layer once, on first use, and reuses it afterwards, so every ghost of a skin
     * type shares one model instance and must set its pose right before it is drawn.
     */
    private static PlayerModel<AbstractClientPlayer> model(boolean isSlim) {
        Minecraft mc = Minecraft.getInstance();
        if (isSlim) {
            if (slim == null) {
                slim = new PlayerModel<>(mc.getEntityModels().bakeLayer(ModelLayers.PLAYER_SLIM), true);
            }
            return slim;
        }
        if (wide == null) {
            wide = new PlayerModel<>(mc.getEntityModels().bakeLayer(ModelLayers.PLAYER), false);
        }
        return wide;
    }

    /** Adds an afterimage of the given player, posed as the player is right now. */
    public static void add(UUID id) {
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        if (level == null) return;
        Player pl = level.getPlayerByUUID(id);
        if (!(pl instanceof AbstractClientPlayer ap)) return;
        long now = System.currentTimeMillis();
        float bodyYaw = ap.yBodyRot;
        float headYaw = ap.yHeadRot;
        // One afterimage, shifted sideways from the player along the body direction.
        double rad = Math.toRadians(bodyYaw);
        // With bodyYaw 0 the offset is +0.55 on X; with bodyYaw 90 it is +0.55 on Z.
        double sx = Math.cos(rad);
        double sz = Math.sin(rad);
        boolean isSlim = ap.getSkin().model() == PlayerSkin.Model.SLIM;
        // The head yaw is stored relative to the body and wrapped, so a head of 190 with a body of
        // -170 gives 0 rather than 360; limb speed is capped at 1.
        GHOSTS.add(new Ghost(id, ap.getX() + sx * SIDE, ap.getY(), ap.getZ() + sz * SIDE,
                bodyYaw, Mth.wrapDegrees(headYaw - bodyYaw), ap.getXRot(),
                ap.walkAnimation.position(), Math.min(1.0F, ap.walkAnimation.speed()),
                ap.tickCount, ap.isCrouching(), isSlim, now));
    }

    public static void clear() {
        GHOSTS.clear();
    }

    @SubscribeEvent
    public static void loggingOut(ClientPlayerNetworkEvent.LoggingOut e) {
        clear();
    }

    @SubscribeEvent
    public static void render(RenderLevelStageEvent e) {
        // Other stages return at once, and an empty list skips all buffer setup.
        if (e.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES || GHOSTS.isEmpty()) return;
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        if (level == null) {
            // Without a level no player can be looked up, so the stored ghosts are dropped instead
            // of waiting for them to expire.
            GHOSTS.clear();
            return;
        }
        long now = System.currentTimeMillis();
        Vec3 cam = e.getCamera().getPosition();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        RenderType type = RenderType.entityTranslucent(TEX);
        VertexConsumer vc = buffers.getBuffer(type);
        PoseStack ps = e.getPoseStack();
        boolean drew = false;
        Iterator<Ghost> it = GHOSTS.iterator();
        while (it.hasNext()) {
            Ghost g = it.next();
            if (now - g.born() > LIFE_MS) {
                // Removal goes through the iterator because the list is being walked at this
                // moment.
                it.remove();
                continue;
            }
            Player pl = level.getPlayerByUUID(g.id());
            // A ghost whose player is not in the level is skipped for this frame but kept until it
            // expires.
            if (!(pl instanceof AbstractClientPlayer ap)) continue;
            double dx = g.x() - cam.x;
            double dy = g.y() - cam.y;
            double dz = g.z() - cam.z;
            // When the ghost is close to where the player is seen from, hide it (avoid self-view).
            if (dx * dx + dz * dz < 0.5 && Math.abs(dy) < 2.0) continue;
            // Example: 250 ms after birth life is 0.75, so alpha is 108 (0x6C) and color is
            // 0x6CE02020.
            float life = 1.0F - (now - g.born()) / (float) LIFE_MS;
            int alpha = (int) (Mth.clamp(life, 0.0F, 1.0F) * 144.0F);
            int color = (alpha << 24) | 0xE02020; // sangue
            PlayerModel<AbstractClientPlayer> m = model(g.slim());
            m.young = false;
            m.crouching = g.crouch();
            // The pose comes wholly from the snapshot; the live player is only passed because
            // setupAnim needs an entity.
            m.setupAnim(ap, g.limbPos(), g.limbSpeed(), g.age(), g.netHeadYaw(), g.pitch());

            ps.pushPose();
            // The world position is made camera-relative, since the ghost is placed by subtracting
            // the camera position.
            ps.translate(dx, dy, dz);
            ps.mulPose(Axis.YP.rotationDegrees(180.0F - g.bodyYaw()));
            // Flipping X and Y turns the Y-down model space upright before the scale and the
            // vertical offset are applied.
            ps.scale(-1.0F, -1.0F, 1.0F);
            ps.scale(0.9375F, 0.9375F, 0.9375F);
            ps.translate(0.0F, -1.501F, 0.0F);
            m.renderToBuffer(ps, vc, 0xF000F0, OverlayTexture.NO_OVERLAY, color);
            ps.popPose();
            drew = true;
        }
        // The batch is flushed only when at least one ghost wrote vertices.
        if (drew) buffers.endBatch(type);
    }
}
