/*
 * An item whose use, on the server, sets the player's hashirama flag once and consumes one from
 * the stack. The client side only answers success. A repeat use is refused with an action-bar
 * message and leaves the stack whole.
 */
package com.syvenia.logic;

import com.syvenia.data.SharinganData;
import com.syvenia.data.Tx;
import com.syvenia.net.Net;

import net.minecraft.ChatFormatting;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Célula do Hashirama: usar concede o poder do Hashirama para sempre. */
public class HashiramaCellItem extends Item {
    public HashiramaCellItem(Properties props) { super(props); }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client returns success without touching any data, and the server branch below makes
        // the change.
        if (level.isClientSide) return InteractionResultHolder.success(stack);
        if (!(player instanceof ServerPlayer sp)) return InteractionResultHolder.fail(stack);
        SharinganData d = SharinganData.get(sp);
        // A player who has it already keeps the cell.
        if (d.hashirama) {
            SharinganLogic.msg(sp, Tx.t("cell.already"));
            return InteractionResultHolder.fail(stack);
        }
        d.hashirama = true;
        stack.shrink(1);
        SharinganLogic.chat(sp, Tx.t(ChatFormatting.GREEN, "cell.used"));
        // Syncs after setting the flag so the client's copy matches, including maxChakra, which
        // adds 150 for hashirama.
        Net.sync(sp);
        return InteractionResultHolder.success(stack);
    }
}
