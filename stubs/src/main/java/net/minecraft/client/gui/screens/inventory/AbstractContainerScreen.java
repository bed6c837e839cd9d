// Stand-in for Minecraft's AbstractContainerScreen: a menu's screen, centred, with its slots' items.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int imageWidth = 176, imageHeight = 166, leftPos, topPos, inventoryLabelY = 72;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    protected abstract void renderBg(GuiGraphics gg, float partialTick, int mouseX, int mouseY);

    @Override
    public void renderBackground(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        renderBg(gg, partialTick, mouseX, mouseY);
    }

    @Override
    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        super.render(gg, mouseX, mouseY, partialTick);
        // Only items are drawn over the widgets here, where Minecraft also draws labels, slot
        // highlights and the carried stack.
        for (Slot s : menu.slots) if (s.hasItem()) gg.renderItem(s.getItem(), leftPos + s.x, topPos + s.y);
    }

    /**
     * Empty in this stub, where Minecraft shows the hovered slot's item tooltip.
     */
    protected void renderTooltip(GuiGraphics gg, int mouseX, int mouseY) {}
}
