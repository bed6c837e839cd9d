// Stand-in for Minecraft's AdvancementHolder: an advancement's id, title and criteria.
package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Minecraft's holds an id and an Advancement; this one holds a title and criteria.
 */
public record AdvancementHolder(ResourceLocation id, Component title, Set<String> criteria) {}
