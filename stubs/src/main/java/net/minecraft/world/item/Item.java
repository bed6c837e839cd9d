// Stand-in for Minecraft's Item: an item kind with its properties and default behaviour.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    public static class Properties {
        int maxStackSize = 64, maxDamage;
        ItemAttributeModifiers attributes = ItemAttributeModifiers.EMPTY;

        public Properties stacksTo(int n) { maxStackSize = n; return this; }
        public Properties durability(int d) { maxDamage = d; maxStackSize = 1; return this; }
        public Properties attributes(ItemAttributeModifiers a) { attributes = a; return this; }
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    private final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    @Override public Item asItem() { return this; }

    public int getDefaultMaxStackSize() { return properties.maxStackSize; }
    /** NeoForge's item extension: the stack asks its item. */
    public int getMaxDamage(ItemStack stack) { return properties.maxDamage; }
    public ItemAttributeModifiers getDefaultAttributeModifiers() { return properties.attributes; }

    /**
     * A slash in the registry path is kept; Minecraft's Item turns each slash into a dot.
     */
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.getNamespace() + "." + id.getPath();
    }

    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }

    /**
     * Always passes; Minecraft's Item starts eating when the held stack has food properties and
     * the player may eat.
     */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tip, TooltipFlag flag) {}

    public boolean isValidRepairItem(ItemStack stack, ItemStack repairCandidate) { return false; }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }
}
