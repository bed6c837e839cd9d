// Stand-in for Minecraft's Mob: a target, and no AI beyond a hostile mob picking the nearest player.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private LivingEntity target;
    private boolean noAi, persistent;
    /** Experience points a player gets for killing it. */
    protected int xpReward;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity t) { target = t; }
    public void setNoAi(boolean b) { noAi = b; }
    public void setPersistenceRequired() { persistent = true; }

    @Override
    protected void die(DamageSource source) {
        super.die(source);
        // Points go straight to the killer here, while Minecraft drops experience orbs.
        if (source.getEntity() instanceof Player p && xpReward > 0) p.giveExperiencePoints(xpReward);
    }

    @Override
    public void tick() {
        super.tick();
        if (noAi || !(this instanceof Enemy) || (target != null && target.isAlive())) return;
        target = null;
        double best = 16 * 16;
        for (Player p : level().players()) {
            if (p.isAlive() && p.distanceToSqr(this) < best) { best = p.distanceToSqr(this); target = p; }
        }
    }
}
