// Stand-in for Minecraft's Container: numbered item slots.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
    int getContainerSize();
    boolean isEmpty();
    ItemStack getItem(int slot);
    ItemStack removeItem(int slot, int amount);
    ItemStack removeItemNoUpdate(int slot);
    void setItem(int slot, ItemStack stack);
    void setChanged();
    boolean stillValid(Player player);
    void clearContent();

    default int getMaxStackSize() { return 99; }

    /** What automation such as a hopper asks before it puts a stack in a slot. */
    default boolean canPlaceItem(int slot, ItemStack stack) { return true; }

    /** Within eight blocks of the block entity's centre. */
    static boolean stillValidBlockEntity(BlockEntity be, Player player) {
        // Unlike Minecraft, this does not check that the block entity is still at its position.
        var c = be.getBlockPos().getCenter();
        return be.getLevel() != null && player.distanceToSqr(c.x, c.y, c.z) <= 64.0;
    }
}
