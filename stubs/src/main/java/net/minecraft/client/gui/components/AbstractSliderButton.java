// Stand-in for Minecraft's AbstractSliderButton: a 0..1 value set by clicking or dragging along it.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int w, int h, Component message, double value) {
        super(x, y, w, h, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override protected String kind() { return "slider"; }

    @Override public void onClick(double mx, double my) { setValueFromMouse(mx); }

    @Override protected void onDrag(double mx, double my, double dx, double dy) { setValueFromMouse(mx); }

    /** The handle is 8 px wide, so the value runs over the width less 8. */
    private void setValueFromMouse(double mx) {
        double v = Math.max(0, Math.min(1, (mx - (x + 4)) / (width - 8)));
        if (v != value) {
            value = v;
            applyValue();
        }
        updateMessage();
    }
}
