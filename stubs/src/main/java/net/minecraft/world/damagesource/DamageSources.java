// Stand-in for Minecraft's DamageSources: makes the damage sources the game uses.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource onFire() { return new DamageSource("onFire", null, null); }
    public DamageSource generic() { return new DamageSource("generic", null, null); }
    public DamageSource indirectMagic(Entity source, Entity indirect) { return new DamageSource("indirectMagic", source, indirect); }
    public DamageSource playerAttack(Player p) { return new DamageSource("player", p, p); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource("mob", mob, mob); }
}
