// Stand-in for Minecraft's ContainerHelper: slot removal and saving a slot list to NBT.
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {
    private ContainerHelper() {}

    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && !items.get(slot).isEmpty() && amount > 0
                ? items.get(slot).split(amount) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        if (slot < 0 || slot >= items.size()) return ItemStack.EMPTY;
        ItemStack s = items.get(slot);
        items.set(slot, ItemStack.EMPTY);
        return s;
    }

    /** Non-empty slots under "Items", each by its slot number. */
    public static CompoundTag saveAllItems(CompoundTag tag, List<ItemStack> items, HolderLookup.Provider registries) {
        // Slots are saved as a compound keyed by slot number, unlike Minecraft, which writes a
        // list of stacks each with a Slot byte.
        CompoundTag list = new CompoundTag();
        for (int i = 0; i < items.size(); i++)
            if (!items.get(i).isEmpty()) list.put(String.valueOf(i), items.get(i).save(registries));
        tag.put("Items", list);
        return tag;
    }

    public static void loadAllItems(CompoundTag tag, List<ItemStack> items, HolderLookup.Provider registries) {
        CompoundTag list = tag.getCompound("Items");
        for (String k : list.getAllKeys()) {
            int i = Integer.parseInt(k);
            if (i < items.size()) items.set(i, ItemStack.parseOptional(registries, list.getCompound(k)));
        }
    }
}
