/*
 * Defines an iron-tier sword with 500 durability, a damage bonus of 3 and a speed modifier of
 * -2.0. It is repaired only with iron ingots and adds a gray description line to its tooltip.
 */
package com.syvenia.logic;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;

public class SasukeSwordItem extends SwordItem {
    /**
     * 500 durability; the iron tier sets its own 250, so getMaxDamage answers this instead.
     */
    public static final int DURABILITY = 500;
    public static final float SPEED = -2.0F;

    public SasukeSwordItem(Item.Properties props) {
        // Passes the bonus 3 and SPEED straight to createAttributes, so the sword's damage and
        // attack speed come from the iron tier plus these values.
        super(Tiers.IRON, props.durability(DURABILITY)
                .attributes(SwordItem.createAttributes(Tiers.IRON, 3, SPEED)));
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        return DURABILITY;
    }

    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack repairCandidate) {
        // Accepts iron ingots and nothing else, whatever the tier lists.
        return repairCandidate.is(Items.IRON_INGOT);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, List<Component> tip, TooltipFlag flag) {
        super.appendHoverText(stack, ctx, tip, flag);
        // Added after the base lines, so the description comes last.
        tip.add(Component.translatable("item.sharingan.espada_sasuke.desc").withStyle(ChatFormatting.GRAY));
    }
}
