// Stand-in for Minecraft's SwordItem: a tiered weapon repaired by its tier's material.
package net.minecraft.world.item;

import net.minecraft.world.item.component.ItemAttributeModifiers;

public class SwordItem extends Item {
    private final Tier tier;

    public SwordItem(Tier tier, Properties properties) {
        // As the game's tiered items: the tier's uses replace any durability given before.
        super(properties.durability(tier.getUses()));
        this.tier = tier;
    }

    /** Player base attack is 1 and base speed 4, so these are the bonuses on top. */
    public static ItemAttributeModifiers createAttributes(Tier tier, int attackDamage, float attackSpeed) {
        return new ItemAttributeModifiers(attackDamage + tier.getAttackDamageBonus(), attackSpeed);
    }

    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack candidate) { return candidate.is(tier.getRepairItem()); }
}
