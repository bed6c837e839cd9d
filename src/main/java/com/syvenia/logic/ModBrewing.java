/*
 * Registers two brewing steps when the brewing recipe event fires. An awkward potion with an
 * amethyst shard gives the chakra potion, and that potion with glowstone dust gives the strong
 * chakra potion.
 */
package com.syvenia.logic;

import com.syvenia.registry.ModRegistries;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

@EventBusSubscriber(modid = "sharingan")
public final class ModBrewing {
    private ModBrewing() {}

    @SubscribeEvent
    public static void recipes(RegisterBrewingRecipesEvent e) {
        var b = e.getBuilder();
        b.addMix(Potions.AWKWARD, Items.AMETHYST_SHARD, ModRegistries.POTION_CHAKRA);
        b.addMix(ModRegistries.POTION_CHAKRA, Items.GLOWSTONE_DUST, ModRegistries.POTION_CHAKRA_STRONG);
    }
}
