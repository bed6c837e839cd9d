// Stand-in for Minecraft's GuiGraphics: prints each thing it is asked to draw, one line a call.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final int width, height;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() { return width; }
    public int guiHeight() { return height; }
    public PoseStack pose() { return pose; }

    /**
     * Like every call in this stub, this draws nothing and prints one line for the tests, where
     * Minecraft's GuiGraphics renders.
     */
    public void fill(int x0, int y0, int x1, int y1, int color) {
        System.out.printf("fill %d,%d..%d,%d #%08X%n", x0, y0, x1, y1, color);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        System.out.printf("text \"%s\" %d,%d #%06X%n", text, x, y, color & 0xFFFFFF);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text.getString(), x, y, color); }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawCenteredString(font, text.getString(), x, y, color); }

    /**
     * The UV and texture-size arguments are ignored here, where Minecraft uses them to pick the
     * drawn region.
     */
    public void blit(ResourceLocation tex, int x, int y, int w, int h, float u, float v, int uw, int vh, int texW, int texH) {
        System.out.printf("blit %s %d,%d %dx%d%s%n", tex, x, y, w, h, RenderType.missing(tex));
    }

    public void setColor(float r, float g, float b, float a) { System.out.printf("color %.1f,%.1f,%.1f,%.1f%n", r, g, b, a); }

    public void renderItem(ItemStack stack, int x, int y) { System.out.printf("item %s %d,%d%n", stack, x, y); }
}
