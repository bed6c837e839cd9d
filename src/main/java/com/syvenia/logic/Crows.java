/*
 * Spawns and drives crows for each player for a fixed lifetime. spawn creates the bats, records
 * each one in the shared static CROWS list and replaces any crows the same player had. tick must
 * run every server tick to move, age and retire them, and clear discards all of them. Bats are
 * tracked only by UUID and looked up across all levels each tick, so an entry whose bat has
 * vanished is dropped on the next tick.
 */
package com.syvenia.logic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.phys.Vec3;

/** Corvos: morcegos sem IA que o servidor move a cada tick. Rodeiam o dono e atacam
 *  o Enemy mais próximo (fora os pets do dono), cegando-o e fazendo-o perder o alvo.
 *  Somem após o tempo de vida, se o dono morrer/sair ou mudar de dimensão. */
public final class Crows {
    private Crows() {}

    private static final int COUNT = 6;
    /**
     * This is 200 ticks; because ticks is raised before the check, a crow is removed on its 201st
     * tick.
     */
    private static final int LIFETIME = 20 * 10;

    /**
     * Holds one spawned bat with its owner, its age in ticks and its current orbit angle in
     * radians.
     */
    private static final class Crow {
        UUID bat;
        UUID owner;
        int ticks;
        double angle;
    }

    private static final List<Crow> CROWS = new ArrayList<>();

    public static int spawn(ServerPlayer p) {
        removeOf(p.getUUID(), p.getServer());
        ServerLevel l = p.serverLevel();
        int made = 0;
        for (int i = 0; i < COUNT; i++) {
            Bat bat = EntityType.BAT.create(l);
            if (bat == null) continue;
            // Places six crows 60 degrees apart on a 2.2-block circle, 1.4 blocks above the
            // player.
            double a = i * (Math.PI / 3);
            bat.moveTo(p.getX() + Math.cos(a) * 2.2, p.getY() + 1.4, p.getZ() + Math.sin(a) * 2.2, 0, 0);
            // No AI and no gravity leave all motion to the moveTo in tick, and persistence keeps
            // the bat from despawning while its entry still exists.
            bat.setNoAi(true);
            bat.setNoGravity(true);
            bat.setInvulnerable(true);
            bat.setSilent(true);
            bat.setResting(false);
            bat.setPersistenceRequired();
            l.addFreshEntity(bat);
            Crow c = new Crow();
            c.bat = bat.getUUID();
            c.owner = p.getUUID();
            c.angle = a;
            CROWS.add(c);
            l.sendParticles(ParticleTypes.LARGE_SMOKE, bat.getX(), bat.getY(), bat.getZ(), 4, 0.2, 0.2, 0.2, 0.02);
            made++;
        }
        // May be less than COUNT when a bat cannot be created.
        return made;
    }

    private static Entity find(MinecraftServer s, UUID id) {
        for (ServerLevel l : s.getAllLevels()) {
            Entity e = l.getEntity(id);
            if (e != null) return e;
        }
        return null;
    }

    private static void kill(MinecraftServer s, Crow c) {
        Entity e = find(s, c.bat);
        if (e != null && e.level() instanceof ServerLevel l) {
            l.sendParticles(ParticleTypes.LARGE_SMOKE, e.getX(), e.getY() + 0.3, e.getZ(),
                    8, 0.25, 0.25, 0.25, 0.02);
            e.discard();
        }
    }

    private static void removeOf(UUID owner, MinecraftServer s) {
        // With no server nothing is removed, so the old entries stay.
        if (s == null) return;
        Iterator<Crow> it = CROWS.iterator();
        while (it.hasNext()) {
            Crow c = it.next();
            if (c.owner.equals(owner)) {
                kill(s, c);
                it.remove();
            }
        }
    }

    public static void tick(MinecraftServer s) {
        if (CROWS.isEmpty()) return;
        Iterator<Crow> it = CROWS.iterator();
        while (it.hasNext()) {
            Crow c = it.next();
            Entity be = find(s, c.bat);
            ServerPlayer owner = s.getPlayerList().getPlayer(c.owner);
            c.ticks++;
            if (!(be instanceof Bat bat) || !bat.isAlive() || owner == null || !owner.isAlive()
                    || bat.level() != owner.level() || c.ticks > LIFETIME) {
                // kill removes the entity only if it is still found; the entry is dropped either
                // way.
                kill(s, c);
                it.remove();
                continue;
            }
            // alvo: o Enemy mais perto do dono, fora os pets dele
            LivingEntity target = null;
            // Starts at 14 squared, so only enemies within 14 blocks of the owner can win, not
            // those merely inside the corners of the box.
            double best = 14.0 * 14.0;
            for (LivingEntity e : owner.level().getEntitiesOfClass(LivingEntity.class,
                    owner.getBoundingBox().inflate(14), x -> x != owner && x.isAlive()
                            && x instanceof Enemy && !SharinganLogic.isPet(x, owner))) {
                double dd = e.distanceToSqr(owner);
                if (dd < best) { best = dd; target = e; }
            }
            Vec3 pos = bat.position();
            Vec3 dest;
            if (target != null) {
                dest = target.position().add(0, target.getBbHeight() * 0.6, 0);
            } else {
                // At 0.22 radians a tick a circle takes about 29 ticks; the height bobs at half
                // that rate.
                c.angle += 0.22;
                dest = owner.position().add(Math.cos(c.angle) * 2.2,
                        1.3 + Math.sin(c.angle * 0.5) * 0.6, Math.sin(c.angle) * 2.2);
            }
            Vec3 d = dest.subtract(pos);
            double dist = d.length();
            double step = target != null ? 0.85 : 0.60;
            // Moves at most step blocks a tick and snaps onto dest when closer, e.g. 2.0 away at a
            // step of 0.85 leaves 1.15.
            Vec3 np = dist > step ? pos.add(d.scale(step / dist)) : dest;
            float yaw = (float) Math.toDegrees(Math.atan2(-d.x, d.z));
            bat.moveTo(np.x, np.y, np.z, yaw, 0);
            if (c.ticks % 4 == 0 && bat.level() instanceof ServerLevel l) {
                l.sendParticles(ParticleTypes.SMOKE, np.x, np.y, np.z, 1, 0.05, 0.05, 0.05, 0.0);
            }
            // bico no alvo: dano mágico + cegueira, e o mob perde o alvo
            if (target != null && dist < 1.6 && c.ticks % 8 == 0) {
                target.hurt(owner.damageSources().indirectMagic(owner, owner), 3.0f);
                target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 0));
                if (target instanceof Mob m) m.setTarget(null);
            }
        }
    }

    public static void clear(MinecraftServer s) {
        // Discards the bats, so no frozen crow stays in the saved world, then forgets the entries.
        for (Crow c : CROWS) kill(s, c);
        CROWS.clear();
    }
}
