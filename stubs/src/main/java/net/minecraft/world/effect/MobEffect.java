// Stand-in for Minecraft's MobEffect: a status effect that may act on its bearer each tick.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    public MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return false; }

    public boolean applyEffectTick(LivingEntity entity, int amplifier) { return true; }

    public boolean isInstantenous() { return false; }
}
