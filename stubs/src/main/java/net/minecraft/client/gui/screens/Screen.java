// Stand-in for Minecraft's Screen: its widgets, their input, and drawing them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget dragged;

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    public final void init(Minecraft mc, int width, int height) {
        this.minecraft = mc;
        this.font = mc.font;
        this.width = width;
        this.height = height;
        rebuildWidgets();
    }

    protected void init() {}

    protected void rebuildWidgets() {
        widgets.clear();
        init();
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T w) {
        widgets.add(w);
        return w;
    }

    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        renderBackground(gg, mouseX, mouseY, partialTick);
        for (AbstractWidget w : new ArrayList<>(widgets)) w.render(gg, mouseX, mouseY, partialTick);
    }

    /**
     * Draws nothing in this stub, where Minecraft's Screen draws a dimmed or blurred backdrop.
     */
    public void renderBackground(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {}

    /** Escape (256) closes the screen. */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape always closes here, where Minecraft first asks shouldCloseOnEsc and also moves
        // focus with Tab.
        if (keyCode == 256) {
            onClose();
            return true;
        }
        return false;
    }

    public boolean mouseClicked(double mx, double my, int button) {
        for (AbstractWidget w : new ArrayList<>(widgets)) {
            if (w.mouseClicked(mx, my, button)) {
                dragged = w;
                return true;
            }
        }
        return false;
    }

    public boolean mouseDragged(double mx, double my, int button, double dx, double dy) {
        return dragged != null && widgets.contains(dragged) && dragged.mouseDragged(mx, my, button, dx, dy);
    }

    /**
     * The release reaches no widget in this stub, where Minecraft passes it to the child under the
     * mouse.
     */
    public boolean mouseReleased(double mx, double my, int button) {
        dragged = null;
        return false;
    }

    public boolean mouseScrolled(double mx, double my, double deltaX, double deltaY) { return false; }

    public boolean isPauseScreen() { return true; }

    public void onClose() { minecraft.setScreen(null); }
}
