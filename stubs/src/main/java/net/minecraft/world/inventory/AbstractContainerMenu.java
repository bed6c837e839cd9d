// Stand-in for Minecraft's AbstractContainerMenu: slots, synced numbers and the shift-click move.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    /** The numbers added with addDataSlots, copied to the client's menu each tick. */
    public final List<ContainerData> data = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData d) { data.add(d); }

    protected static void checkContainerSize(Container c, int n) {
        if (c.getContainerSize() < n) throw new IllegalArgumentException("Container size " + c.getContainerSize() + " is smaller than expected " + n);
    }

    protected static void checkContainerDataCount(ContainerData d, int n) {
        if (d.getCount() < n) throw new IllegalArgumentException("Container data count " + d.getCount() + " is smaller than expected " + n);
    }

    public boolean clickMenuButton(Player player, int id) { return false; }

    public abstract boolean stillValid(Player player);

    public abstract ItemStack quickMoveStack(Player player, int index);

    /** Merges into matching stacks first, then fills empty slots that accept the stack. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot s = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack in = s.getItem();
                // Minecraft runs this merge pass only for stackable stacks.
                if (pass == 0 && !in.isEmpty() && ItemStack.isSameItemSameComponents(in, stack)) {
                    int n = Math.min(stack.getCount(), s.getMaxStackSize(in) - in.getCount());
                    if (n > 0) { in.grow(n); stack.shrink(n); s.setChanged(); moved = true; }
                } else if (pass == 1 && in.isEmpty() && s.mayPlace(stack)) {
                    // This keeps filling empty slots while the stack lasts, while Minecraft fills
                    // one empty slot and stops.
                    s.setByPlayer(stack.split(s.getMaxStackSize(stack)));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
