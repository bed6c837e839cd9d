/*
 * Item for an eye of a given kind, optionally marked with a side stored in the stack's custom
 * data. Its name and tooltip are built from kind and side through Skills and Tx. Using the item on
 * the server hands it to SharinganLogic.transplant, and the stack that call returns goes to
 * finishUse to form the result.
 */
package com.syvenia.logic;

import com.syvenia.data.Skills;
import com.syvenia.data.Tx;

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

/** Olho do Sharingan; usar implanta no jogador via SharinganLogic.transplant. */
public class EyeItem extends Item {
    /**
     * Chooses the name and tooltip branches; kinds 5 and 8 take the eternal name.
     */
    public final int kind;

    public EyeItem(Properties props, int kind) {
        super(props);
        this.kind = kind;
    }

    public static int side(ItemStack stack) {
        CustomData cd = stack.get(DataComponents.CUSTOM_DATA);
        // A stack with no custom data, or with no "side" key, reads as side 0.
        return cd == null ? 0 : cd.copyTag().getInt("side");
    }

    public static void setSide(ItemStack stack, int side) {
        CustomData cd = stack.get(DataComponents.CUSTOM_DATA);
        // Copies the existing tag so other custom keys are kept, then stores the result back,
        // since CustomData is replaced rather than edited in place.
        CompoundTag t = cd == null ? new CompoundTag() : cd.copyTag();
        t.putInt("side", side);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(t));
    }

    @Override
    public Component getName(ItemStack stack) {
        Component base = kind == 5 || kind == 8
                ? Skills.eternalName(kind)
                : Tx.t("name.mk", Skills.typeName(kind));
        return Tx.t("item.name", base, Skills.sideName(side(stack)));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client only reports success; the transplant runs on the server.
        if (level.isClientSide) return InteractionResultHolder.success(stack);
        if (!(player instanceof ServerPlayer sp)) return InteractionResultHolder.fail(stack);
        ItemStack old = SharinganLogic.transplant(sp, kind, stack);
        return SharinganLogic.finishUse(sp, stack, old);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tip, TooltipFlag flag) {
        int side = side(stack);
        tip.add(Tx.t(kind == 3 ? ChatFormatting.DARK_PURPLE : ChatFormatting.DARK_RED,
                "tip.contains", Skills.sideName(side)));
        // A nonzero side shows the half notes and skips the pairing hint. With side 0, kinds 6 and
        // 7 name each other, and so do kinds 1 and 2.
        if (side != 0) {
            tip.add(Tx.t(ChatFormatting.DARK_PURPLE, "tip.half.join"));
            tip.add(Tx.t(ChatFormatting.DARK_PURPLE, "tip.half.nosus"));
        } else if (kind == 6 || kind == 7) {
            tip.add(Tx.t(ChatFormatting.DARK_RED, "tip.eternal.join",
                    Skills.typeName(kind == 6 ? 7 : 6)));
        } else if (kind == 1 || kind == 2) {
            tip.add(Tx.t(ChatFormatting.DARK_RED, "tip.eternal.join",
                    Skills.typeName(kind == 1 ? 2 : 1)));
        }
        tip.add(Tx.t(ChatFormatting.GRAY, "tip.implant1"));
        tip.add(Tx.t(ChatFormatting.GRAY, "tip.implant2"));
    }
}
