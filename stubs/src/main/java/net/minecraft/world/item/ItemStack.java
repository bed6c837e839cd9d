// Stand-in for Minecraft's ItemStack: an item, a count and its data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * Null for EMPTY, and the item for a zero-count stack; Minecraft's ItemStack gives air for
     * every empty stack.
     */
    public Item getItem() { return item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int n) { if (this != EMPTY) count = n; }
    public void grow(int n) { setCount(count + n); }
    public void shrink(int n) { grow(-n); }
    public boolean is(Item other) { return !isEmpty() && item == other; }
    public int getMaxStackSize() { return isEmpty() ? 64 : item.getDefaultMaxStackSize(); }
    public int getMaxDamage() { return isEmpty() ? 0 : item.getMaxDamage(this); }
    public Component getHoverName() { return isEmpty() ? Component.literal("Air") : item.getName(this); }

    /**
     * Finds only components set on this stack; Minecraft's ItemStack also falls back to the item's
     * defaults.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }

    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack s = new ItemStack(item, count);
        s.components.putAll(components);
        return s;
    }

    public ItemStack split(int n) {
        ItemStack s = copyWithCount(Math.min(n, getCount()));
        shrink(s.getCount());
        return s;
    }

    public ItemStack copyWithCount(int n) {
        ItemStack s = copy();
        s.setCount(n);
        return s;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.item == b.item && a.components.equals(b.components);
    }

    /**
     * Saves only id, count and a top-level custom_data tag; Minecraft's codec saves all changed
     * components under components.
     */
    public Tag save(HolderLookup.Provider registries) {
        CompoundTag t = new CompoundTag();
        t.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
        t.putInt("count", count);
        CustomData cd = get(DataComponents.CUSTOM_DATA);
        if (cd != null) t.put("custom_data", cd.copyTag());
        return t;
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag t) {
        Item it = BuiltInRegistries.ITEM.get(ResourceLocation.parse(t.getString("id")));
        if (it == null) return EMPTY;
        ItemStack s = new ItemStack(it, t.getInt("count"));
        if (t.contains("custom_data")) s.set(DataComponents.CUSTOM_DATA, CustomData.of(t.getCompound("custom_data")));
        return s;
    }

    @Override public String toString() { return isEmpty() ? "empty" : count + " " + getHoverName().getString(); }
}
