/*
 * Shows the local player's Sharingan state from ClientData.DATA and links to the other tabs. Each
 * button either sends an action code to the server (10 toggles the eyes) or swaps in another
 * screen. LayoutScreen and SusanooColorScreen receive this screen, while the Chakra and Hashirama
 * tabs do not. The text is redrawn every frame in renderBackground, so it updates as synced data
 * arrives while the screen stays open. The game keeps running because the screen does not pause.
 */
package com.syvenia.client;

import com.syvenia.data.SharinganData;
import com.syvenia.data.Skills;
import com.syvenia.data.Tx;
import com.syvenia.net.ActionPayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.network.PacketDistributor;

/** Aba "olho": o estado do Sharingan e os caminhos para as outras telas. */
public class SharinganScreen extends Screen {

    public SharinganScreen() {
        super(Tx.t("eye.title"));
    }

    @Override
    protected void init() {
        // Positions are offsets from the centre. Each two-button row splits the 220-pixel width
        // into two 108-pixel buttons with a 4-pixel gap, one at cx-110..cx-2 and one at
        // cx+2..cx+110.
        int cx = this.width / 2, cy = this.height / 2;
        // The state line above follows the server; the button only asks for the switch.
        addRenderableWidget(Button.builder(Tx.t("eye.toggle"), b -> PacketDistributor.sendToServer(new ActionPayload(10)))
                .bounds(cx - 110, cy - 40, 220, 20).build());
        addRenderableWidget(Button.builder(Tx.t("tab.chakra"), b -> minecraft.setScreen(new ChakraScreen()))
                .bounds(cx - 110, cy - 14, 108, 20).build());
        addRenderableWidget(Button.builder(Tx.t("tab.hashirama"), b -> minecraft.setScreen(new HashiramaScreen()))
                .bounds(cx + 2, cy - 14, 108, 20).build());
        addRenderableWidget(Button.builder(Tx.t("tab.layout"), b -> minecraft.setScreen(new LayoutScreen(this)))
                .bounds(cx - 110, cy + 12, 108, 20).build());
        addRenderableWidget(Button.builder(Tx.t("tab.susanoo"), b -> minecraft.setScreen(new SusanooColorScreen(this)))
                .bounds(cx + 2, cy + 12, 108, 20).build());
        addRenderableWidget(Button.builder(Tx.t("btn.close"), b -> onClose())
                .bounds(cx - 110, cy + 118, 220, 20).build());
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // The open key is checked before super, so the same key closes the screen like a toggle.
        if (ModKeys.SCREEN.matches(keyCode, scanCode)) {
            onClose();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void renderBackground(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(gg, mouseX, mouseY, partialTick);
        // The shared client copy is read on every frame rather than kept from init, so values
        // changed by a sync show at once.
        SharinganData d = ClientData.DATA;
        int cx = this.width / 2, cy = this.height / 2;
        // Same 280 x 274 panel as the Chakra and Hashirama tabs.
        gg.fill(cx - 140, cy - 130, cx + 140, cy + 144, 0xC0101010);
        gg.fill(cx - 140, cy - 130, cx + 140, cy - 128, 0xFFCC2222);
        gg.drawCenteredString(font, title, cx, cy - 124, 0xFFFFFF);
        gg.drawCenteredString(font, Tx.t("eye.stage", Skills.stageName(d)), cx, cy - 104, 0xFF5555);
        // A type is shown only from stage 4. Below that the line shows the no-type text instead.
        gg.drawCenteredString(font, Tx.t("eye.type", d.stage >= 4 ? Skills.typeName(d.type) : Tx.t("eye.notype")),
                cx, cy - 92, 0xDDDDDD);
        gg.drawCenteredString(font, Tx.t("eye.side", Skills.sideName(d.eyeSide)), cx, cy - 80, 0xDDDDDD);
        // The same active flag picks both the text and its colour.
        gg.drawCenteredString(font, Tx.t(d.active ? "eye.on" : "eye.off"), cx, cy - 62, d.active ? 0x55FF55 : 0x999999);
    }
}
