/*
 * Builds the lab's screen menu: three lab slots, then 27 main inventory slots and 9 hotbar slots,
 * plus the lab's four synced counters. The server side wraps the live LabBlockEntity, while the
 * client side uses a local 3-slot container and 4-value data that sync fills. Button 0 starts the
 * lab, and shift-click routing reads the synced state and request to decide where an item may go.
 */
package com.syvenia.logic;

import com.syvenia.registry.ModRegistries;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LabMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;

    /**
     * Client-side constructor; the sizes must match the checks in the main constructor.
     */
    public LabMenu(int id, Inventory inv) {
        this(id, inv, new SimpleContainer(3), new SimpleContainerData(4));
    }

    public LabMenu(int id, Inventory inv, Container container, ContainerData data) {
        super(ModRegistries.LAB_MENU.get(), id);
        checkContainerSize(container, 3);
        checkContainerDataCount(data, 4);
        this.container = container;
        this.data = data;

        // Only the sample item may be put in SAMPLE, and nothing can be put in OUTPUT by hand.
        addSlot(new Slot(container, LabBlockEntity.SAMPLE, 26, 44) {
            @Override public boolean mayPlace(ItemStack stack) { return stack.is(ModRegistries.HASHIRAMA_SAMPLE.get()); }
        });
        addSlot(new Slot(container, LabBlockEntity.REQUEST, 80, 44));
        addSlot(new Slot(container, LabBlockEntity.OUTPUT, 134, 44) {
            @Override public boolean mayPlace(ItemStack stack) { return false; }
        });

        // Menu indexes 3 to 29 map to inventory slots 9 to 35, and 30 to 38 map to the hotbar,
        // inventory slots 0 to 8.
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++)
                addSlot(new Slot(inv, c + r * 9 + 9, 8 + c * 18, 104 + r * 18));
        for (int c = 0; c < 9; c++)
            addSlot(new Slot(inv, c, 8 + c * 18, 162));

        addDataSlots(data);
    }

    public int state() { return data.get(0); }
    public int timerTicks() { return data.get(1); }
    public int steps() { return data.get(2); }
    public int requestIndex() { return data.get(3); }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Only the server holds the LabBlockEntity, so the client returns false here; true is
        // returned even when start declines.
        if (id == 0 && container instanceof LabBlockEntity lab) {
            lab.start();
            return true;
        }
        return false;
    }

    @Override public boolean stillValid(Player player) { return container.stillValid(player); }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack st = slot.getItem();
            result = st.copy();
            // Items from the lab go to inventory indexes 3 to 38, filled from the end so the
            // hotbar comes first.
            if (index < 3) {
                if (!moveItemStackTo(st, 3, 39, true)) return ItemStack.EMPTY;
            } else {
                if (st.is(ModRegistries.HASHIRAMA_SAMPLE.get())) {
                    if (!moveItemStackTo(st, LabBlockEntity.SAMPLE, LabBlockEntity.SAMPLE + 1, false)) return ItemStack.EMPTY;
                } else if (state() == LabBlockEntity.WAITING && st.is(LabBlockEntity.askable(requestIndex()))) {
                    if (!moveItemStackTo(st, LabBlockEntity.REQUEST, LabBlockEntity.REQUEST + 1, false)) return ItemStack.EMPTY;
                } else return ItemStack.EMPTY;
            }
            if (st.isEmpty()) slot.setByPlayer(ItemStack.EMPTY); else slot.setChanged();
            // An unchanged count means nothing moved, and returning EMPTY stops the caller from
            // repeating the shift-click.
            if (st.getCount() == result.getCount()) return ItemStack.EMPTY;
            slot.onTake(player, st);
        }
        return result;
    }
}
