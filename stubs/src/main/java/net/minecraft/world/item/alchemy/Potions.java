// Stand-in for Minecraft's Potions: the awkward potion that brewing starts from.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Potions {
    private Potions() {}

    public static final Holder<Potion> AWKWARD = Holder.direct(BuiltInRegistries.POTION.register(
            ResourceLocation.fromNamespaceAndPath("minecraft", "awkward"), new Potion("awkward")));
}
