/*
 * Server-side event handlers that drive each player's SharinganData. Every player tick counts down
 * cooldowns and the dodge timer, drains or regains chakra, moves strain, and keeps potion effects.
 * It then syncs only if the HUD snapshot from shown changed, and refreshes the face. Damage events
 * handle dodging and training, mob ticks apply slowing, and login and server stop hand off to
 * SharinganLogic and Crows. Rates are per second and applied as one twentieth per tick.
 */
package com.syvenia.logic;

import com.syvenia.data.SharinganData;
import com.syvenia.data.Skills;
import com.syvenia.data.Tx;
import com.syvenia.net.DodgePayload;
import com.syvenia.net.Net;
import com.syvenia.net.VisionPayload;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/** O laço do servidor: chakra, tensão, esquiva, visão, XP, mobs lentos, login e parada. */
@EventBusSubscriber(modid = "sharingan")
public final class SharinganEvents {
    private SharinganEvents() {}

    /** Strain per second: gained with stage-4 eyes on (half with Hashirama), lost with the eyes off. */
    public static final float STRAIN_UP = 1f, STRAIN_DOWN = 2f;
    /** Seconds between dodges. */
    public static final float DODGE_COOLDOWN = 3f;
    /** Damage that earns a chakra point from stage 3, and the most points there are. */
    public static final int POINT_XP = 400, MAX_POINTS = 5;
    public static final int VISION_TICKS = 5, VISION_RANGE = 24, SLOW_RANGE = 16;

    /**
     * Runs after the levels have ticked, once per server tick.
     */
    @SubscribeEvent
    public static void serverTick(ServerTickEvent.Post e) { Crows.tick(e.getServer()); }

    /** What the HUD shows, to sync only when it changes. */
    private static int[] shown(SharinganData d) {
        // Chakra and strain are truncated to ints, so at the base drain of 0.1 per tick the
        // snapshot changes only when chakra crosses a whole number, about once every ten ticks. A
        // cooldown of 200 ticks shows 11, 20 shows 2, and 19 shows 1.
        int[] s = {(int) d.chakra, (int) d.strain, d.active ? 1 : 0, d.susanooOn ? 1 : 0, d.blind ? 1 : 0,
                (int) Math.ceil(d.dodgeCd), 0, 0, 0, 0};
        // The seconds the HUD shows: cd / 20 + 1 while cd > 0, else ready.
        for (int i = 0; i < 4; i++) s[6 + i] = d.cooldowns[i] > 0 ? d.cooldowns[i] / 20 + 1 : 0;
        return s;
    }

    @SubscribeEvent
    public static void playerTick(PlayerTickEvent.Post e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        SharinganData d = SharinganData.get(sp);
        // The snapshot is taken before any change this tick, so the comparison at the end sees
        // every change made below.
        int[] before = shown(d);
        for (int i = 0; i < d.cooldowns.length; i++) if (d.cooldowns[i] > 0) d.cooldowns[i]--;
        // 0.05 seconds is one tick. The max keeps the timer from going negative: 0.03 left becomes
        // 0, not -0.02.
        if (d.dodgeCd > 0) d.dodgeCd = Math.max(0f, d.dodgeCd - 0.05f);
        if (d.eyesActive()) {
            // At the base 2 per second one tick takes 0.1, and with Susanoo on it takes 0.4.
            // Reaching zero turns off both the eyes and Susanoo, so level() is 0 for the rest of
            // this tick.
            d.chakra -= d.drainPerSecond() / 20f;
            if (d.chakra <= 0) {
                d.chakra = 0;
                d.active = false;
                d.susanooOn = false;
                SharinganLogic.msg(sp, Tx.t(ChatFormatting.RED, "eyes.empty"));
            }
        } else {
            // The min caps regeneration at maxChakra. It also pulls any chakra above the cap down
            // to it while the eyes are off.
            d.chakra = Math.min(d.maxChakra(), d.chakra + SharinganData.REGEN / 20f);
        }
        // Only stage 4 builds strain, and stage 5 with the eyes on neither gains nor loses it. The
        // gain is 0.05 per tick, so 0 to 100 takes 2000 ticks. With Hashirama the gain halves, and
        // the same climb takes 4000 ticks.
        if (d.eyesActive() && d.stage == 4) {
            d.strain = Math.min(100f, d.strain + (d.hashirama ? STRAIN_UP / 2 : STRAIN_UP) / 20f);
        } else if (!d.eyesActive()) {
            d.strain = Math.max(0f, d.strain - STRAIN_DOWN / 20f);
        }
        // Nothing here clears blind, so the !blind check limits the chat line and Adv.check to the
        // first time strain reaches 100.
        if (d.strain >= 100f && !d.blind) {
            d.blind = true;
            SharinganLogic.chat(sp, Tx.t(ChatFormatting.DARK_RED, "blind"));
            Adv.check(sp, d);
        }
        if (d.susanooOn) keep(sp, MobEffects.DAMAGE_RESISTANCE, 1);
        if (d.hashirama) {
            keep(sp, MobEffects.HEALTH_BOOST, 1);
            keep(sp, MobEffects.DIG_SPEED, 0);
        }
        if (!Arrays.equals(before, shown(d))) Net.sync(sp);
        // Called every tick, but it only sends when the face code differs from the stored one.
        SharinganLogic.updateFace(sp);
        // Runs every VISION_TICKS = 5 ticks of the player's own tickCount, which is four times a
        // second.
        if (d.eyesActive() && sp.tickCount % VISION_TICKS == 0) vision(sp);
    }

    /** Renews an effect before it runs out, without particles. */
    private static void keep(ServerPlayer sp, Holder<MobEffect> effect, int amplifier) {
        MobEffectInstance cur = sp.getEffect(effect);
        // The effect is re-added for 60 ticks whenever less than 20 are left, so it never lapses
        // and refreshes about every two seconds. The two false flags make it non-ambient and hide
        // its particles.
        if (cur == null || cur.getDuration() < 20) sp.addEffect(new MobEffectInstance(effect, 60, amplifier, false, false));
    }

    /** Chakra percent for players with a pool, health percent for the rest, -1 for a mob after this player. */
    private static void vision(ServerPlayer sp) {
        List<Integer> ids = new ArrayList<>(), pcts = new ArrayList<>();
        // The box is inflated by 24 on every side, so the search area is a cube and entities in
        // its corners count.
        for (LivingEntity e : sp.level().getEntitiesOfClass(LivingEntity.class, sp.getBoundingBox().inflate(VISION_RANGE),
                e -> e != sp && e.isAlive())) {
            int pct;
            // The -1 check comes first, so a mob hunting this player is marked instead of showing
            // its health. A zombie at 10 of 20 health would otherwise show 50.
            if (e instanceof Mob m && m.getTarget() == sp) pct = -1;
            else if (e instanceof ServerPlayer p && SharinganData.get(p).maxChakra() > 0) pct = Math.round(SharinganData.get(p).chakraFraction() * 100);
            else pct = Math.round(e.getHealth() / e.getMaxHealth() * 100);
            ids.add(e.getId());
            pcts.add(pct);
        }
        PacketDistributor.sendToPlayer(sp, new VisionPayload(ids, pcts));
    }

    @SubscribeEvent
    public static void incomingDamage(LivingIncomingDamageEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        SharinganData d = SharinganData.get(sp);
        // A dodge needs open eyes, no running cooldown, and a roll under dodgeChance. At level 3
        // the chance is 0.20, so rolls from 0.0 up to 0.2 cancel the hit.
        if (!d.eyesActive() || d.dodgeCd > 0 || sp.level().random.nextFloat() >= d.dodgeChance()) return;
        // Cancelling drops the whole hit. The 3-second cooldown then counts down in playerTick at
        // 0.05 per tick, which is 60 ticks.
        e.setCanceled(true);
        d.dodgeCd = DODGE_COOLDOWN;
        SharinganLogic.msg(sp, Tx.t(ChatFormatting.AQUA, "dodge"));
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(sp, new DodgePayload(sp.getUUID()));
        Net.sync(sp);
    }

    /** Damage dealt with the eyes on trains them: XP below stage 3, chakra points from it. */
    @SubscribeEvent
    public static void damageDealt(LivingDamageEvent.Post e) {
        if (!(e.getSource().getEntity() instanceof ServerPlayer sp) || e.getEntity() == sp) return;
        SharinganData d = SharinganData.get(sp);
        if (!d.eyesActive()) return;
        // Each hit gives at least 1 even when the damage rounds to 0, and 6.4 damage gives 6.
        int gained = Math.max(1, Math.round(e.getNewDamage()));
        if (d.stage < 3) {
            d.xp += gained;
            // The threshold is read before stage++, so it belongs to the current stage: 100 at
            // stage 1 and 250 at stage 2. Any XP past the threshold is dropped when xp resets to
            // 0.
            if (d.xp >= d.xpNeeded()) {
                d.stage++;
                d.xp = 0;
                SharinganLogic.chat(sp, Tx.t(ChatFormatting.RED, "stage.up", Skills.stageName(d)));
                Adv.check(sp, d);
            }
        } else if (d.pointsEarned < MAX_POINTS) {
            d.pointXp += gained;
            // One large hit can award several points. For example, pointXp of 350 plus a 500 hit
            // gives 850, which is two points with 50 left over. The loop stops at MAX_POINTS.
            while (d.pointXp >= POINT_XP && d.pointsEarned < MAX_POINTS) {
                d.pointXp -= POINT_XP;
                d.pointsEarned++;
                SharinganLogic.msg(sp, Tx.t(ChatFormatting.GOLD, "point.earned", d.pointsAvailable()));
            }
            // At the cap, leftover progress is zeroed so pointXp does not sit part-filled.
            if (d.pointsEarned >= MAX_POINTS) d.pointXp = 0;
        }
        Net.sync(sp);
    }

    /** Mobs near open eyes lose the first SLOW_TICKS[level] ticks of every second. */
    @SubscribeEvent
    public static void mobTick(EntityTickEvent.Pre e) {
        if (!(e.getEntity() instanceof Mob mob) || mob.level().isClientSide) return;
        int slow = 0;
        for (Player p : mob.level().players()) {
            // Distances are compared squared (16 * 16 = 256). The strongest slowing among nearby
            // players is used, not a sum.
            if (p instanceof ServerPlayer sp && p.distanceToSqr(mob) <= SLOW_RANGE * SLOW_RANGE)
                slow = Math.max(slow, SharinganData.SLOW_TICKS[SharinganData.get(sp).level()]);
        }
        // Game time modulo 20 picks the tick within each second. With slow 4, ticks 0..3 of every
        // 20 are cancelled, so the mob loses a fifth of its ticks. Cancelling the Pre event skips
        // the mob's whole tick.
        if (mob.level().getGameTime() % 20 < slow) e.setCanceled(true);
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        // The player's own data is synced first, and then SharinganLogic sends the faces and
        // layouts it keeps for the others.
        Net.sync(sp);
        SharinganLogic.sendKeptTo(sp);
    }

    @SubscribeEvent
    public static void stopping(ServerStoppingEvent e) {
        // Clearing the kept state on stop keeps it from carrying into the next server started in
        // the same process, such as a singleplayer world that is reopened.
        Crows.clear(e.getServer());
        SharinganLogic.clear();
    }
}
