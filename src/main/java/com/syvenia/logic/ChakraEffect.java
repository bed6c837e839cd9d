/*
 * Instantly refills part of a server player's chakra, capped at the maximum, and syncs the result.
 * Other entities, and players whose chakra maximum is not positive, are left alone.
 */
package com.syvenia.logic;

import com.syvenia.data.SharinganData;
import com.syvenia.net.Net;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.InstantenousMobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/** Restauração instantânea da barra de chakra: 30% do máximo, 60% com amplificador 1 ou mais. */
public class ChakraEffect extends InstantenousMobEffect {

    public ChakraEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x3A7BFF);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (entity instanceof ServerPlayer sp) {
            SharinganData d = SharinganData.get(sp);
            float max = d.maxChakra();
            if (max > 0) {
                float pct = amplifier >= 1 ? 0.60f : 0.30f;
                // E.g. with max 100 and chakra 50, amplifier 0 gives 80, and amplifier 1 gives
                // 110, capped to 100.
                d.chakra = Math.min(max, d.chakra + max * pct);
                Net.sync(sp);
            }
        }
        return true;
    }
}
