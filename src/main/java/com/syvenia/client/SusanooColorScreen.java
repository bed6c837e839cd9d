/*
 * Lets the player pick a color from preset swatches or three 0–255 channel sliders, previews it
 * and sends it to the server on save. The color lives in the r, g and b fields, which the
 * constructor seeds from ClientData. Swatch and reset buttons overwrite them and call
 * rebuildWidgets, so init recreates the sliders at the new values. The sliders write back through
 * applyValue, and closing returns to the parent screen.
 */
package com.syvenia.client;

import com.syvenia.data.Tx;
import com.syvenia.net.SusanooColorPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.neoforged.neoforge.network.PacketDistributor;

/** Cor do Susanoo: o jogador pinta o seu. 8 presets + 3 canais pra afinar. */
public class SusanooColorScreen extends Screen {

    /**
     * Each preset is packed as 0xRRGGBB, and its swatch button sets all three channels at once.
     */
    private static final int[] PRESETS = {0x7366FF, 0xFF3030, 0x30FF60, 0xFFD030,
            0xB040FF, 0xFFFFFF, 0x30E0FF, 0xFF7A20};
    /**
     * Same value as the first preset; the reset button uses it.
     */
    private static final int DEFAULT_COLOR = 0x7366FF;

    private final Screen parent;
    /**
     * Channels are held separately as 0–255; rgb() packs them, e.g. r=115, g=102, b=255 gives
     * 0x7366FF.
     */
    private int r, g, b;

    public SusanooColorScreen(Screen parent) {
        super(Tx.t("susanoo.title"));
        this.parent = parent;
        int c = ClientData.DATA.susanooColor;
        this.r = (c >> 16) & 0xFF;
        this.g = (c >> 8) & 0xFF;
        this.b = c & 0xFF;
    }

    private int rgb() { return (r << 16) | (g << 8) | b; }

    @Override
    protected void init() {
        int cx = width / 2;
        int top = height / 2 - 62;

        // Eight 24-wide buttons placed 26 apart start at cx-100, so the row ends at cx+106, just
        // left of the preview.
        for (int i = 0; i < PRESETS.length; i++) {
            final int color = PRESETS[i];
            Component swatch = Component.literal("\u25A0").withStyle(Style.EMPTY.withColor(TextColor.fromRgb(color)));
            addRenderableWidget(Button.builder(swatch, btn -> {
                r = (color >> 16) & 0xFF;
                g = (color >> 8) & 0xFF;
                b = color & 0xFF;
                // Without the rebuild the sliders would keep showing the old values, since they
                // read r, g and b only when built.
                rebuildWidgets();
            }).bounds(cx - 100 + i * 26, top, 24, 20).build());
        }

        addRenderableWidget(new Channel(cx - 100, top + 28, 0));
        addRenderableWidget(new Channel(cx - 100, top + 52, 1));
        addRenderableWidget(new Channel(cx - 100, top + 76, 2));

        addRenderableWidget(Button.builder(Tx.t("susanoo.reset"), btn -> {
            r = (DEFAULT_COLOR >> 16) & 0xFF;
            g = (DEFAULT_COLOR >> 8) & 0xFF;
            b = DEFAULT_COLOR & 0xFF;
            rebuildWidgets();
        }).bounds(cx - 100, top + 104, 98, 20).build());

        addRenderableWidget(Button.builder(Tx.t("susanoo.save"), btn -> {
            // Only this button sends the color; onClose itself sends nothing, so leaving any other
            // way drops the edits.
            PacketDistributor.sendToServer(new SusanooColorPayload(rgb()));
            onClose();
        }).bounds(cx + 2, top + 104, 98, 20).build());
    }

    @Override
    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        super.render(gg, mouseX, mouseY, partialTick);
        int cx = width / 2;
        int top = height / 2 - 62;
        gg.drawCenteredString(font, title, cx, top - 22, 0xFFFFFF);

        // Forces full alpha so the fill is opaque; the white rectangle behind it is one pixel
        // larger on each side and forms the border.
        int prev = 0xFF000000 | rgb();
        gg.fill(cx + 108, top + 28, cx + 148, top + 98, 0xFFFFFFFF);
        gg.fill(cx + 109, top + 29, cx + 147, top + 97, prev);
    }

    @Override public boolean isPauseScreen() { return false; }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }

    private final class Channel extends AbstractSliderButton {
        private final int channel;

        Channel(int x, int y, int channel) {
            // The slider starts at the current channel scaled to 0–1, e.g. 255 gives 1.0, and
            // updateMessage then replaces the empty label.
            super(x, y, 200, 20, Component.empty(),
                    (channel == 0 ? r : channel == 1 ? g : b) / 255.0);
            this.channel = channel;
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            int v = (int) Math.round(value * 255);
            setMessage(Tx.t(channel == 0 ? "susanoo.r" : channel == 1 ? "susanoo.g" : "susanoo.b", v));
        }

        @Override
        protected void applyValue() {
            // Rounds back to 0–255, e.g. 0.5 gives 128; channel 0 is red, 1 is green and any other
            // value is blue.
            int v = (int) Math.round(value * 255);
            if (channel == 0) r = v;
            else if (channel == 1) g = v;
            else b = v;
        }
    }
}
