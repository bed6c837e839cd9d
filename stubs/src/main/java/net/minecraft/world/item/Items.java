// Stand-in for Minecraft's Items: the vanilla items the mod names, registered under minecraft:.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    private Items() {}

    public static final Item COAL = register("coal");
    public static final Item DIAMOND = register("diamond");
    public static final Item REDSTONE = register("redstone");
    public static final Item EMERALD = register("emerald");
    public static final Item AMETHYST_SHARD = register("amethyst_shard");
    public static final Item BLAZE_POWDER = register("blaze_powder");
    public static final Item NETHER_WART = register("nether_wart");
    public static final Item BONE = register("bone");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item GLOWSTONE_DUST = register("glowstone_dust");

    /**
     * Each item here is a plain Item; Minecraft's redstone and nether wart are items that place
     * blocks.
     */
    private static Item register(String name) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), new Item(new Item.Properties()));
    }
}
