package com.syvenia.logic;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/** Efeito do fogo negro: dano de fogo a cada 10 ticks, ignorando a janela de invulnerabilidade. */
public class AmaterasuEffect extends MobEffect {

    public AmaterasuEffect() {
        super(MobEffectCategory.HARMFUL, 0x1A0A2A);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Runs once every 10 ticks of remaining duration, e.g. 100 ticks deals ten hits.
        return duration % 10 == 0;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        // Damage and particles are server side only; returning true keeps the effect active on the
        // client.
        if (!(entity.level() instanceof ServerLevel sl)) return true;
        // zera a janela de invulnerabilidade para o dano de fogo sempre entrar
        entity.invulnerableTime = 0;
        // Each tick deals 2 fire damage, i.e. 4 per second.
        entity.hurt(entity.damageSources().onFire(), 2.0F);
        sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, entity.getX(),
                entity.getY() + entity.getBbHeight() / 2, entity.getZ(),
                8, 0.3, entity.getBbHeight() / 3, 0.3, 0.02);
        return true;
    }
}
