/*
 * Client view of LabMenu. It draws a flat panel, a frame under every menu slot, three column
 * labels and a status line built from the menu's state, timer, request index and step count. Its
 * one button asks the server-side menu to start, using button id 0. The screen only displays these
 * values; all changes go through the menu.
 */
package com.syvenia.client;

import com.syvenia.data.Tx;
import com.syvenia.logic.LabBlockEntity;
import com.syvenia.logic.LabMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** Laboratory screen: slots, start button and status line. */
public class LabScreen extends AbstractContainerScreen<LabMenu> {

    public LabScreen(LabMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // 20 px taller than the default container height; inventoryLabelY moves the inventory
        // title down to match.
        this.imageWidth = 176;
        this.imageHeight = 186;
        this.inventoryLabelY = 92;
    }

    @Override
    protected void init() {
        super.init();
        this.addRenderableWidget(Button.builder(Tx.t("lab.start"), b -> {
            var mc = Minecraft.getInstance();
            if (mc.gameMode != null) {
                // Sends button id 0 to the server, which hands it to the menu's button handler;
                // when gameMode is null nothing is sent.
                mc.gameMode.handleInventoryButtonClick(this.menu.containerId, 0);
            }
        }).bounds(this.leftPos + 44, this.topPos + 68, 88, 18).build());
    }

    @Override
    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        super.render(gg, mouseX, mouseY, partialTick);
        // The tooltip is drawn after super, so it appears above the slots and items.
        this.renderTooltip(gg, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics gg, float partialTick, int mouseX, int mouseY) {
        int x = this.leftPos;
        int y = this.topPos;

        // Panel.
        gg.fill(x, y, x + this.imageWidth, y + this.imageHeight, 0xFF2B2F36);
        gg.fill(x + 2, y + 2, x + this.imageWidth - 2, y + this.imageHeight - 2, 0xFFE6EAEE);
        gg.fill(x + 2, y + 2, x + this.imageWidth - 2, y + 4, 0xFF3FB6D9);

        // Slot backgrounds.
        for (Slot s : this.menu.slots) {
            // Slot positions are relative to the panel, so lab slots and player slots both get an
            // 18x18 border around a 16x16 fill.
            int sx = x + s.x;
            int sy = y + s.y;
            gg.fill(sx - 1, sy - 1, sx + 17, sy + 17, 0xFF8A949E);
            gg.fill(sx, sy, sx + 16, sy + 16, 0xFFC4CBD2);
        }

        gg.drawCenteredString(this.font, Tx.t("lab.sample"), x + 34, y + 33, 0x2B2F36);
        gg.drawCenteredString(this.font, Tx.t("lab.request"), x + 88, y + 33, 0x2B2F36);
        gg.drawCenteredString(this.font, Tx.t("lab.output"), x + 142, y + 33, 0x2B2F36);

        // Status line.
        int state = this.menu.state();
        // Rounds up to whole seconds: 41 ticks gives 2.05, shown as 3, and 0 ticks gives 0.
        int secs = (int) Math.ceil(this.menu.timerTicks() / 20.0);
        Component status;
        int col = 0x2B2F36;
        switch (state) {
            case LabBlockEntity.ANALYZING -> {
                status = Tx.t("lab.state.analyzing", secs);
                col = 0x1C7C99;
            }
            case LabBlockEntity.WAITING -> {
                ItemStack want = new ItemStack(
                        LabBlockEntity.askable(this.menu.requestIndex()));
                // steps() is zero-based, so adding 1 shows the current request out of ASKS.
                status = Tx.t("lab.state.waiting", want.getHoverName(),
                        this.menu.steps() + 1, LabBlockEntity.ASKS);
                col = 0xB26A00;
                // The wanted item's icon is drawn at a fixed spot in the panel while the lab waits
                // for it.
                gg.renderItem(want, x + 100, y + 44);
            }
            case LabBlockEntity.FINAL -> {
                status = Tx.t("lab.state.final", secs);
                col = 0x1C7C99;
            }
            // Any other state value shows the idle text.
            default -> status = Tx.t("lab.state.idle");
        }
        gg.drawCenteredString(this.font, status, x + this.imageWidth / 2, y + 20, col);
    }
}
