// Stand-in for Minecraft's Gui: only the debug overlay's state.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.DebugScreenOverlay;

public class Gui {
    private final DebugScreenOverlay debug = new DebugScreenOverlay();

    public DebugScreenOverlay getDebugOverlay() { return debug; }
}
