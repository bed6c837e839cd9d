/*
 * Defines an item for one tier of the eye that carries xp and side values in its custom data. make
 * builds such a stack, and using it on the server passes the tier, stored xp and side to
 * SharinganLogic.equipTier, then lets SharinganLogic.finishUse choose the result from the used and
 * returned stacks. The name and tooltip are built from the same tier and side.
 */
package com.syvenia.logic;

import com.syvenia.data.Skills;
import com.syvenia.data.Tx;
import com.syvenia.registry.ModRegistries;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

/**
 * O Sharingan como ITEM. O item guarda o XP e o lado do olho; usá-lo equipa o nível.
 */
public class SharinganItem extends Item {
    /**
     * Fixed per registered item; make picks the item for a tier through
     * ModRegistries.sharinganItem.
     */
    public final int tier;

    public SharinganItem(Item.Properties props, int tier) {
        super(props);
        this.tier = tier;
    }

    /** Item de Sharingan já com o XP e o lado do olho gravados. */
    public static ItemStack make(int tier, int xp, int side) {
        ItemStack s = new ItemStack(ModRegistries.sharinganItem(tier));
        CompoundTag t = new CompoundTag();
        t.putInt("xp", xp);
        t.putInt("side", side);
        s.set(DataComponents.CUSTOM_DATA, CustomData.of(t));
        return s;
    }

    /**
     * Returns 0 when the stack has no custom data or no xp key.
     */
    private static int storedXp(ItemStack s) {
        CustomData cd = s.get(DataComponents.CUSTOM_DATA);
        return cd == null ? 0 : cd.copyTag().getInt("xp");
    }

    @Override
    public Component getName(ItemStack stack) {
        // nome do nível + nome do lado do olho
        return Tx.t("item.name",
                Tx.t("name.tier", tier),
                Skills.sideName(EyeItem.side(stack)));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client only reports success; the equipping runs on the server.
        if (level.isClientSide) return InteractionResultHolder.success(stack);
        if (player instanceof ServerPlayer sp) {
            ItemStack old = SharinganLogic.equipTier(sp, tier, storedXp(stack), EyeItem.side(stack));
            return SharinganLogic.finishUse(sp, stack, old);
        }
        return InteractionResultHolder.fail(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, List<Component> tip, TooltipFlag flag) {
        int side = EyeItem.side(stack);
        tip.add(Tx.t(ChatFormatting.DARK_RED, "tip.tier.contains", Skills.sideName(side)));
        tip.add(Tx.t(ChatFormatting.GRAY, "tip.tier.equip"));
        tip.add(Tx.t(ChatFormatting.GRAY, "tip.tier.replace"));
        // The join hint appears only when side is not 0, and the xp line only for tiers below 3.
        if (side != 0) tip.add(Tx.t(ChatFormatting.GRAY, "tip.tier.join"));
        if (tier < 3) tip.add(Tx.t(ChatFormatting.DARK_RED, "tip.xp", storedXp(stack)));
        tip.add(Tx.t(ChatFormatting.DARK_RED, "implant.noclan"));
    }
}
