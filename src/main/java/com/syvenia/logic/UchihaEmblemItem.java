/*
 * Defines a single-use emblem that marks the player as Uchiha in SharinganData. On the server it
 * refuses and sends a message if the flag is already set. Otherwise it sets the flag, grants the
 * uchiha advancement, uses up one emblem, announces it in chat, plays a sound and syncs the
 * player's data.
 */
package com.syvenia.logic;

import com.syvenia.data.SharinganData;
import com.syvenia.data.Tx;
import com.syvenia.net.Net;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class UchihaEmblemItem extends Item {
    public UchihaEmblemItem(Properties props) { super(props); }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client only reports success; the flag change runs on the server.
        if (level.isClientSide) return InteractionResultHolder.success(stack);
        if (player instanceof ServerPlayer sp) {
            SharinganData d = SharinganData.get(sp);
            if (d.uchiha) {
                SharinganLogic.msg(sp, Tx.t("emblem.already"));
                // Fails before shrink, so an emblem used by a player who already has the flag is
                // kept.
                return InteractionResultHolder.fail(stack);
            }
            d.uchiha = true;
            Adv.grant(sp, "uchiha");
            stack.shrink(1);
            SharinganLogic.chat(sp, Tx.t(ChatFormatting.RED, "emblem.joined").withStyle(ChatFormatting.BOLD));
            level.playSound(null, sp.blockPosition(), SoundEvents.BEACON_POWER_SELECT, SoundSource.PLAYERS, 1f, 0.6f);
            // Runs after the flag is set, so the sync carries the new value.
            Net.sync(sp);
            return InteractionResultHolder.success(stack);
        }
        return InteractionResultHolder.fail(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, List<Component> tip, TooltipFlag flag) {
        tip.add(Tx.t(ChatFormatting.GRAY, "emblem.tip1"));
        tip.add(Tx.t(ChatFormatting.DARK_RED, "emblem.tip2"));
    }
}
