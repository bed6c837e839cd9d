package com.syvenia.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Client-side Sharingan vision:
 *  - invisible LivingEntities in line of sight are put on the
 *    sharingan_vision team and outlined;
 *  - entities with chakra readings from the server are outlined in the
 *    colour of their chakra tier;
 *  - entities flagged with a warning get a red box and a red "!" above.
 */
@EventBusSubscriber(modid = "sharingan", value = Dist.CLIENT)
public final class ClientVision {
    private ClientVision() {}

    // Writes the outline flag (entity data bit 6) directly, and only when
    // it changes.
    private static final EntityDataAccessor<Byte> FLAGS =
            new EntityDataAccessor<>(0, EntityDataSerializers.BYTE);
    private static final byte GLOW = 0x40;

    /**
     * These are ids whose outline this class owns; only they are turned off when tracking stops.
     */
    private static final Set<Integer> SILHOUETTE = new HashSet<>();
    // id -> {scoreboard name, team name} for entities we put on a team.
    private static final Map<Integer, String[]> TEAMED = new HashMap<>();
    // id -> {pct, expiryTick}, refreshed by setVision.
    private static final Map<Integer, int[]> CHAKRA = new HashMap<>();
    // id -> expiryTick for current chakra-warning casters.
    private static final Map<Integer, Long> WARN = new HashMap<>();

    public static void clear() {
        SILHOUETTE.clear();
        TEAMED.clear();
        CHAKRA.clear();
        WARN.clear();
    }

    @SubscribeEvent
    public static void loggingOut(ClientPlayerNetworkEvent.LoggingOut e) { clear(); }

    private static void setGlow(Entity e, boolean on) {
        byte b = e.getEntityData().get(FLAGS);
        byte n = on ? (byte) (b | GLOW) : (byte) (b & ~GLOW);
        if (n != b) e.getEntityData().set(FLAGS, n);
    }

    private static PlayerTeam team(Scoreboard sb, String name) {
        PlayerTeam t = sb.getPlayerTeam(name);
        if (t == null) {
            t = sb.addPlayerTeam(name);
            // The colour is set only when the team is first created; a team that already exists
            // keeps its colour.
            t.setColor(switch (name) {
                case "sharingan_c3" -> ChatFormatting.AQUA;
                case "sharingan_c2" -> ChatFormatting.BLUE;
                case "sharingan_c1" -> ChatFormatting.DARK_BLUE;
                case "sharingan_c0" -> ChatFormatting.DARK_GRAY;
                default -> ChatFormatting.RED;
            });
        }
        return t;
    }

    private static String chakraTeam(int pct) {
        // Tier boundaries: 66 and above, 33 to 65, 8 to 32, and below 8.
        return pct >= 66 ? "sharingan_c3" : pct >= 33 ? "sharingan_c2"
                : pct >= 8 ? "sharingan_c1" : "sharingan_c0";
    }

    /** Removes an entity from its Sharingan team (idempotent). */
    private static void unassign(Scoreboard sb, int id) {
        String[] had = TEAMED.remove(id);
        if (had == null) return;
        PlayerTeam t = sb.getPlayerTeam(had[1]);
        if (t == null) return;
        // A failing removal is swallowed, and the TEAMED entry is already gone, so a retry cannot
        // loop.
        try { sb.removePlayerFromTeam(had[0], t); } catch (RuntimeException ignored) {}
    }

    /** Full release: every outline off, every team entry dropped. */
    private static void releaseSilhouette(ClientLevel level) {
        Scoreboard sb = level.getScoreboard();
        // The keys are copied first because unassign removes entries from TEAMED while they are
        // being iterated.
        for (Integer id : new ArrayList<>(TEAMED.keySet())) unassign(sb, id);
        for (int id : SILHOUETTE) {
            Entity e = level.getEntity(id);
            if (e != null) setGlow(e, false);
        }
        SILHOUETTE.clear();
        TEAMED.clear();
    }

    /**
     * Puts an entity on a Sharingan team and outlines it. An entity that is
     * already on a team we did not assign is left alone and false returned.
     */
    private static boolean assign(Scoreboard sb, Entity ent, String teamName) {
        String n = ent.getScoreboardName();
        String[] had = TEAMED.get(ent.getId());
        // This refuses to take over an entity that already has a team not assigned here.
        if (had == null && sb.getPlayersTeam(n) != null) return false;
        // A tier change moves the entity from its old team to the new one.
        if (had != null && !had[1].equals(teamName)) {
            unassign(sb, ent.getId());
            had = null;
        }
        if (had == null) {
            sb.addPlayerToTeam(n, team(sb, teamName));
            TEAMED.put(ent.getId(), new String[] { n, teamName });
        }
        SILHOUETTE.add(ent.getId());
        setGlow(ent, true);
        return true;
    }

    /** Refreshes chakra tiers; a negative pct marks a warning instead. */
    public static void setVision(List<Integer> ids, List<Integer> pcts) {
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) return;
        long now = level.getGameTime();
        // Pairs are read up to the shorter list; extra ids or pcts are ignored.
        for (int i = 0; i < ids.size() && i < pcts.size(); i++) {
            int pct = pcts.get(i);
            // Warnings last 6 ticks and chakra readings last 12, both counted from the client's
            // game time.
            if (pct < 0) WARN.put(ids.get(i), now + 6L);
            else CHAKRA.put(ids.get(i), new int[] { pct, (int) (now + 12L) });
        }
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post e) {
        try { tickInner(); }
        catch (RuntimeException ex) {
            // Drop the derived state instead of throwing from the tick event.
            CHAKRA.clear();
            WARN.clear();
        }
    }

    private static void tickInner() {
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        if (level == null || mc.player == null) return;
        int lv = ClientData.DATA.level();
        if (lv <= 0) {
            // Eyes off: fully release our team membership and outlines.
            if (!SILHOUETTE.isEmpty()) releaseSilhouette(level);
            CHAKRA.clear();
            WARN.clear();
            return;
        }
        long now = level.getGameTime();
        Scoreboard sb = level.getScoreboard();
        Set<Integer> seen = new HashSet<>();
        for (Entity ent : level.entitiesForRendering()) {
            if (ent == mc.player || !(ent instanceof LivingEntity le)) continue;
            // Only within 48 blocks.
            if (ent.distanceToSqr(mc.player) > 2304.0) continue;
            String want = null;
            if (le.isInvisible()) {
                // Invisible entities take precedence; their chakra reading is not consulted.
                if (mc.player.hasLineOfSight(ent)) want = "sharingan_vision";
            } else {
                int[] ch = CHAKRA.get(ent.getId());
                if (ch != null && ch[1] >= now && mc.player.hasLineOfSight(ent))
                    want = chakraTeam(ch[0]);
            }
            // Only entities actually assigned count as seen, so a foreign-team entity never enters
            // SILHOUETTE.
            if (want != null && assign(sb, ent, want)) seen.add(ent.getId());
        }
        // Drop the silhouette off anything no longer trackable.
        Iterator<Integer> it = SILHOUETTE.iterator();
        while (it.hasNext()) {
            int id = it.next();
            if (seen.contains(id)) continue;
            Entity ent = level.getEntity(id);
            if (ent != null) setGlow(ent, false);
            unassign(sb, id);
            it.remove();
        }
        // Every 40 ticks, entries more than 40 ticks past expiry are purged. Stale ones in between
        // are only skipped.
        if (now % 40 == 0) {
            CHAKRA.values().removeIf(v -> v[1] < now - 40);
            WARN.values().removeIf(v -> v < now - 40);
        }
    }

    // Re-applies the glow flag on tracked entities each frame before they
    // are rendered.
    @SubscribeEvent
    public static void frameGlow(RenderLevelStageEvent e) {
        if (e.getStage() != RenderLevelStageEvent.Stage.AFTER_SKY
                || SILHOUETTE.isEmpty()) return;
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) return;
        // Only the owned ids are forced on; clearing them is left to tickInner.
        for (int id : SILHOUETTE) {
            Entity ent = level.getEntity(id);
            if (ent != null) setGlow(ent, true);
        }
    }

    @SubscribeEvent
    public static void render(RenderLevelStageEvent e) {
        // Warnings are drawn after particles, in world space.
        if (e.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES
                || WARN.isEmpty()) return;
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        if (level == null || mc.player == null
                || ClientData.DATA.level() <= 0) return;
        // A rendering failure drops all warnings rather than repeating the error every frame.
        try { drawWarnings(e, mc, level); }
        catch (RuntimeException ex) { WARN.clear(); }
    }

    private static void drawWarnings(RenderLevelStageEvent e, Minecraft mc,
                                      ClientLevel level) {
        Vec3 cam = e.getCamera().getPosition();
        PoseStack ps = e.getPoseStack();
        var buffers = mc.renderBuffers().bufferSource();
        long now = level.getGameTime();
        float pt = e.getPartialTick().getGameTimeDeltaPartialTick(true);
        Vector3f left = e.getCamera().getLeftVector();
        Vector3f up = e.getCamera().getUpVector();

        // Red box outline around each warned entity.
        ps.pushPose();
        // World coordinates are shifted to be relative to the camera for the whole of both passes.
        ps.translate(-cam.x, -cam.y, -cam.z);
        VertexConsumer lines = buffers.getBuffer(RenderType.lines());
        for (var w : WARN.entrySet()) {
            if (w.getValue() < now) continue;
            Entity ent = level.getEntity(w.getKey());
            if (ent == null || ent == mc.player) continue;
            LevelRenderer.renderLineBox(ps, lines,
                    ent.getBoundingBox().inflate(0.1), 1f, 0.05f, 0.05f, 1f);
        }
        // The line batch is flushed before the quad buffer is requested.
        buffers.endBatch(RenderType.lines());

        // Red "!" above each warned entity, camera-facing via explicit quads:
        // two filled boxes, a bar over a dot.
        VertexConsumer q = buffers.getBuffer(RenderType.debugQuads());
        Matrix4f m = ps.last().pose();
        for (var w : WARN.entrySet()) {
            if (w.getValue() < now) continue;
            Entity ent = level.getEntity(w.getKey());
            if (ent == null || ent == mc.player) continue;
            // The mark sits 0.7 blocks above the top of the interpolated bounding box.
            Vec3 p = ent.getPosition(pt).add(0, ent.getBbHeight() + 0.7, 0);
            double[][] parts = {
                    { -0.07, 0.07, 0.00, 0.32 },   // bar of the "!"
                    { -0.07, 0.07, -0.14, -0.04 }, // dot of the "!"
            };
            for (double[] r : parts) {
                // The corners run in perimeter order so the four vertices form one quad. The left
                // and up camera vectors keep it facing the viewer.
                double[][] c = {
                        { r[0], r[2] }, { r[1], r[2] },
                        { r[1], r[3] }, { r[0], r[3] } };
                for (double[] cc : c) {
                    q.addVertex(m,
                            (float) (p.x + left.x() * cc[0] + up.x() * cc[1]),
                            (float) (p.y + left.y() * cc[0] + up.y() * cc[1]),
                            (float) (p.z + left.z() * cc[0] + up.z() * cc[1]))
                            .setColor(255, 30, 30, 235);
                }
            }
        }
        buffers.endBatch(RenderType.debugQuads());
        // This pop matches the push before the box pass.
        ps.popPose();
    }
}
