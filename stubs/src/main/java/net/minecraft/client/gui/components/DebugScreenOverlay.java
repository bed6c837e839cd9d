// Stand-in for Minecraft's DebugScreenOverlay (F3): closed.
package net.minecraft.client.gui.components;

public class DebugScreenOverlay {
    /**
     * Always closed; F3 cannot open it here.
     */
    public boolean showDebugScreen() { return false; }
}
