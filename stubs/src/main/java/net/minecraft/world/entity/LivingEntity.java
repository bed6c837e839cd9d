// Stand-in for Minecraft's LivingEntity: health, damage with NeoForge's damage events, and effects.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
    private float health;
    public int invulnerableTime;
    private float lastHurt;
    public float yBodyRot, yHeadRot;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        health = type.maxHealth;
    }

    public float getHealth() { return health; }

    /** Health boost adds two hearts a level. */
    public float getMaxHealth() {
        MobEffectInstance boost = getEffect(MobEffects.HEALTH_BOOST);
        return getType().maxHealth + (boost == null ? 0 : 4 * (boost.getAmplifier() + 1));
    }

    @Override public boolean isAlive() { return super.isAlive() && health > 0; }

    /**
     * Always true here, while Minecraft traces blocks between the eyes.
     */
    public boolean hasLineOfSight(Entity e) { return true; }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // For half a second after a hit, only a stronger hit lands, and only by what it has more.
        boolean cooling = invulnerableTime > 10;
        if (!isAlive() || isInvulnerable() || cooling && amount <= lastHurt) return false;
        var incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (incoming.isCanceled()) return false;
        // Resistance takes a fifth a level.
        MobEffectInstance res = getEffect(MobEffects.DAMAGE_RESISTANCE);
        // No armour or absorption is applied here, unlike Minecraft.
        float dealt = (incoming.getAmount() - (cooling ? lastHurt : 0)) * (res == null ? 1 : Math.max(0, 1 - 0.2f * (res.getAmplifier() + 1)));
        lastHurt = incoming.getAmount();
        if (!cooling) invulnerableTime = 20;
        health = Math.max(0, health - dealt);
        // Prints to standard output, which Minecraft does not.
        System.out.printf("%s takes %.1f damage (%s), health %.1f/%.1f%n", getName().getString(), dealt, source.getMsgId(), health, getMaxHealth());
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, dealt));
        if (health <= 0) die(source);
        return true;
    }

    protected void die(DamageSource source) {
        System.out.println(getName().getString() + " died");
        if (!(this instanceof net.minecraft.world.entity.player.Player)) discard();
    }

    public boolean addEffect(MobEffectInstance e) {
        // A repeated effect replaces the old one here, while Minecraft keeps whichever is stronger
        // or longer.
        if (e.getEffect().value().isInstantenous()) e.getEffect().value().applyEffectTick(this, e.getAmplifier());
        else effects.put(e.getEffect().value(), e);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect.value()); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect.value()); }

    @Override
    public void tick() {
        super.tick();
        if (invulnerableTime > 0) invulnerableTime--;
        for (var e : new ArrayList<>(effects.entrySet())) {
            if (!isAlive()) break;
            if (!e.getValue().tick(this)) effects.remove(e.getKey(), e.getValue());
        }
        if (health > getMaxHealth()) health = getMaxHealth();
    }
}
