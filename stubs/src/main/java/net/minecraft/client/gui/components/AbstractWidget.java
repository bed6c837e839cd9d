// Stand-in for Minecraft's AbstractWidget: a box with a message that takes clicks and drags.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int x, y, width, height;
    private Component message;
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setMessage(Component m) { message = m; }
    public void setTooltip(Tooltip t) { tooltip = t; }

    public boolean isMouseOver(double mx, double my) { return mx >= x && my >= y && mx < x + width && my < y + height; }

    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        System.out.printf("%s \"%s\" %d,%d %dx%d%n", kind(), message.getString(), x, y, width, height);
    }

    protected abstract String kind();

    public void onClick(double mx, double my) {}

    protected void onDrag(double mx, double my, double dx, double dy) {}

    /**
     * Unlike Minecraft, there is no active or visible check and no click sound.
     */
    public boolean mouseClicked(double mx, double my, int button) {
        if (button != 0 || !isMouseOver(mx, my)) return false;
        onClick(mx, my);
        return true;
    }

    /**
     * Ignores the button and always returns true, where Minecraft drags only with a valid button.
     */
    public boolean mouseDragged(double mx, double my, int button, double dx, double dy) {
        onDrag(mx, my, dx, dy);
        return true;
    }
}
