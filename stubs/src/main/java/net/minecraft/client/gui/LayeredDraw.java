// Stand-in for Minecraft's LayeredDraw: only its Layer type.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;

public class LayeredDraw {
    @FunctionalInterface
    public interface Layer { void render(GuiGraphics gg, DeltaTracker dt); }
}
