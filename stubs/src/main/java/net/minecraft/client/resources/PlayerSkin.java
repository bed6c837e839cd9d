// Stand-in for Minecraft's PlayerSkin: a skin texture and its arm model.
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

public record PlayerSkin(ResourceLocation texture, Model model) {
    public enum Model { SLIM, WIDE }
}
