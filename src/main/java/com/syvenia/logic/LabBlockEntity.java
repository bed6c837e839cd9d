/*
 * Runs the analysis lab as a timed state machine that turns one sample item into a cell item.
 * Calling start moves the lab from IDLE to ANALYZING, and each server tick counts down and then
 * asks for ASKS random items in turn. After the last item it waits through a FINAL countdown and
 * places the cell in OUTPUT. The four counters are shared with the open LabMenu through a
 * ContainerData in a fixed index order, and they are saved with the three slots in NBT.
 */
package com.syvenia.logic;

import com.syvenia.registry.ModRegistries;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LabBlockEntity extends BlockEntity implements Container, MenuProvider {
    // itens
    public static final int SAMPLE = 0, REQUEST = 1, OUTPUT = 2;
    // estados / contadores sincronizados
    public static final int IDLE = 0, ANALYZING = 1, WAITING = 2, FINAL = 3;
    public static final int ANALYZE_TICKS = 600;   // 30s para revelar a 1ª necessidade
    public static final int ASKS = 5;            // quantas necessidades antes da célula final

    /**
     * Pool of items a request index points into; tick draws indexes from 0 up to length minus one.
     */
    private static final Item[] ASKABLE = {
            Items.COAL, Items.DIAMOND, Items.REDSTONE, Items.EMERALD,
            Items.AMETHYST_SHARD, Items.BLAZE_POWDER, Items.NETHER_WART, Items.BONE
    };

    /**
     * Wraps any int into the pool with floorMod, so a synced or loaded index cannot go out of
     * bounds: 9 gives DIAMOND, -1 gives BONE.
     */
    public static Item askable(int index) {
        return ASKABLE[Math.floorMod(index, ASKABLE.length)];
    }

    private final NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
    /**
     * state holds one of the IDLE to FINAL constants; timer counts ticks left in ANALYZING or
     * FINAL; steps counts requests met; request indexes ASKABLE.
     */
    private int state, timer, steps, request;

    /**
     * Index order 0 state, 1 timer, 2 steps, 3 request must match LabMenu's accessors; any index
     * above 2 reads or writes request.
     */
    private final ContainerData data = new ContainerData() {
        @Override public int get(int i) {
            return switch (i) { case 0 -> state; case 1 -> timer; case 2 -> steps; default -> request; };
        }
        @Override public void set(int i, int v) {
            switch (i) { case 0 -> state = v; case 1 -> timer = v; case 2 -> steps = v; default -> request = v; }
        }
        @Override public int getCount() { return 4; }
    };

    public LabBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModRegistries.LAB_BE.get(), pos, blockState);
    }

    /**
     * Only begins when the lab is IDLE, SAMPLE holds the sample item and OUTPUT is empty, so a
     * finished cell blocks the next run until it is taken. It uses up one sample, arms the timer
     * and resets steps, and returns false with nothing changed otherwise.
     */
    public boolean start() {
        ItemStack sample = items.get(SAMPLE);
        if (state != IDLE || sample.isEmpty() || !sample.is(ModRegistries.HASHIRAMA_SAMPLE.get())
                || !items.get(OUTPUT).isEmpty()) return false;
        sample.shrink(1);
        state = ANALYZING; timer = ANALYZE_TICKS; steps = 0;
        setChanged();
        if (level != null) level.playSound(null, worldPosition, SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, 0.8f, 1.4f);
        return true;
    }

    public static void serverTick(Level lvl, BlockPos pos, BlockState bs, LabBlockEntity be) { be.tick(lvl); }

    /**
     * IDLE has no case, so an idle lab does nothing each tick.
     */
    private void tick(Level lvl) {
        switch (state) {
            case ANALYZING -> {
                timer--;
                if (timer <= 0) {
                    state = WAITING;
                    // The first request is drawn only once the analysis timer runs out.
                    request = lvl.random.nextInt(ASKABLE.length);
                    lvl.playSound(null, worldPosition, SoundEvents.NOTE_BLOCK_CHIME.value(), SoundSource.BLOCKS, 1f, 1.2f);
                    setChanged();
                }
            }
            case WAITING -> {
                ItemStack in = items.get(REQUEST);
                // Takes one matching item per tick, so a stack of the right item is not drained at
                // once: after a match a new request is drawn, and the stack stays unless it
                // matches again.
                if (!in.isEmpty() && in.is(askable(request))) {
                    in.shrink(1);
                    steps++;
                    lvl.playSound(null, worldPosition, SoundEvents.NOTE_BLOCK_CHIME.value(), SoundSource.BLOCKS, 1f, 1.6f);
                    // With ASKS at 5, the fifth match takes steps from 4 to 5 and starts the FINAL
                    // countdown of another ANALYZE_TICKS instead of drawing a new request.
                    if (steps >= ASKS) { state = FINAL; timer = ANALYZE_TICKS; }
                    else request = lvl.random.nextInt(ASKABLE.length);
                    setChanged();
                }
            }
            case FINAL -> {
                timer--;
                if (timer <= 0) {
                    // Replaces OUTPUT outright; start keeps OUTPUT empty before a run can begin.
                    items.set(OUTPUT, new ItemStack(ModRegistries.HASHIRAMA_CELL.get()));
                    state = IDLE; steps = 0;
                    lvl.playSound(null, worldPosition, SoundEvents.PLAYER_LEVELUP, SoundSource.BLOCKS, 1f, 1f);
                    setChanged();
                }
            }
        }
    }

    // ---- Container ----
    @Override public int getContainerSize() { return items.size(); }
    @Override public boolean isEmpty() { for (ItemStack s : items) if (!s.isEmpty()) return false; return true; }
    @Override public ItemStack getItem(int slot) { return items.get(slot); }
    /**
     * Marks the entity changed only when something was actually taken.
     */
    @Override public ItemStack removeItem(int slot, int amount) {
        ItemStack r = ContainerHelper.removeItem(items, slot, amount);
        if (!r.isEmpty()) setChanged();
        return r;
    }
    @Override public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(items, slot); }
    /**
     * The stack is stored first and then clamped in place, so the stored stack itself ends up
     * within the size limit.
     */
    @Override public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (stack.getCount() > getMaxStackSize()) stack.setCount(getMaxStackSize());
        setChanged();
    }
    @Override public boolean stillValid(Player player) { return Container.stillValidBlockEntity(this, player); }
    /** Hoppers may fill the sample and request slots, but not OUTPUT, which FINAL replaces. */
    @Override public boolean canPlaceItem(int slot, ItemStack stack) { return slot != OUTPUT; }
    @Override public void clearContent() { items.clear(); }

    // ---- Menu ----
    @Override public Component getDisplayName() { return Component.translatable("block.sharingan.laboratorio_analise"); }
    /**
     * Hands the live ContainerData to the menu so the server side can sync state, timer, steps and
     * request to the client.
     */
    @Override public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        return new LabMenu(id, inv, this, data);
    }

    // ---- NBT ----
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        tag.putInt("state", state); tag.putInt("timer", timer); tag.putInt("steps", steps); tag.putInt("request", request);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Clearing first keeps slots that are absent from the tag empty; absent counter keys read
        // as 0, which is IDLE.
        items.clear();
        ContainerHelper.loadAllItems(tag, items, registries);
        state = tag.getInt("state"); timer = tag.getInt("timer"); steps = tag.getInt("steps"); request = tag.getInt("request");
    }
}
