/*
 * Draws the chakra upgrade tree as a root square at the centre with five numbered squares around
 * it in a pentagon, joined by a chain of lines. pos gives each node's screen position and nodeAt
 * hit-tests against the same squares, so hover highlighting and click handling share one geometry.
 * Every frame and every click read ClientData.DATA for stage, chakraUp and points. Clicking the
 * next node sends an ActionPayload to the server, and the screen changes nothing locally. The
 * shown tree only updates when new data lands in ClientData.
 */
package com.syvenia.client;

import com.syvenia.data.SharinganData;
import com.syvenia.data.Tx;
import com.syvenia.logic.SharinganEvents;
import com.syvenia.net.ActionPayload;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Árvore de aprimoramentos do chakra. N0 fica no centro e os 5 nós orbitam em
 * pentágono regular. Ordem fixa: cada nó exige o anterior.
 *
 * <p>A árvore só é desbloqueada a partir do estágio 3.
 */
public class ChakraScreen extends Screen {
    /**
     * Side lengths in pixels of the ring squares and the larger root square, plus the distance
     * from the tree centre to each ring node. Hit-testing uses half of each size.
     */
    private static final int NODE = 30, ROOT = 38;
    private static final int RADIUS = 58;
    private static final ResourceLocation EYE3 = ResourceLocation.fromNamespaceAndPath("sharingan", "textures/gui/eye_3.png");

    public ChakraScreen() {
        super(Tx.t("chakra.title"));
    }

    @Override
    protected void init() {
        int cx = this.width / 2, cy = this.height / 2;

        // Placed inside the top-right corner of the 280-pixel panel: x runs from cx+116 to cx+136,
        // 4 px short of the panel edge at cx+140.
        Button back = addRenderableWidget(Button.builder(
                Component.literal("<").withStyle(ChatFormatting.RED),
                b -> Minecraft.getInstance().setScreen(new SharinganScreen()))
                .bounds(cx + 140 - 24, cy - 127, 20, 20).build());
        back.setTooltip(Tooltip.create(Tx.t("tab.eye")));

        addRenderableWidget(Button.builder(Tx.t("btn.close"), b -> onClose())
                .bounds(cx - 110, cy + 118, 220, 20).build());
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // The key bound to ModKeys.SCREEN closes this screen. Any other key falls through to the
        // default handling.
        if (ModKeys.SCREEN.matches(keyCode, scanCode)) {
            onClose();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running underneath while the screen is open.
        return false;
    }

    /** Posição em tela do nó k (0 = raiz, 1..5 = pentágono a partir do topo). */
    private int[] pos(int k) {
        // The tree centre sits 10 px above the panel centre.
        int cx = this.width / 2, cy = this.height / 2 - 10;
        if (k == 0) return new int[]{cx, cy};
        // Starts at -90° so node 1 is straight up, because screen y grows downward, and steps 72°
        // clockwise. For k=2 the angle is -18°, giving (cx+55, cy-18) after rounding.
        double a = Math.toRadians(-90 + (k - 1) * 72);
        return new int[]{cx + (int) Math.round(Math.cos(a) * RADIUS),
                cy + (int) Math.round(Math.sin(a) * RADIUS)};
    }

    /**
     * Returns the first node whose square contains the point, edges included, checking the root
     * first, or -1 when the point is on no node.
     */
    private int nodeAt(double mx, double my) {
        for (int k = 0; k <= 5; k++) {
            int[] p = pos(k);
            int half = (k == 0 ? ROOT : NODE) / 2;
            if (mx >= p[0] - half && mx <= p[0] + half && my >= p[1] - half && my <= p[1] + half) return k;
        }
        return -1;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0) {
            SharinganData d = ClientData.DATA;
            int k = nodeAt(mouseX, mouseY);
            // Só o próximo nó, a partir do estágio 3, é clicável
            if (k >= 1 && d.stage >= 3 && k == d.chakraUp + 1) {
                Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                PacketDistributor.sendToServer(new ActionPayload(20));
                return true;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * Steps along the longer axis with integer interpolation and stamps a 2×2 square at each step.
     * At least one step means a zero-length line draws one dot with no division by zero. For
     * example, (0,0)→(10,4) takes 10 steps and passes (5,2) at i=5.
     */
    private static void line(GuiGraphics gg, int x0, int y0, int x1, int y1, int color) {
        int steps = Math.max(1, Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0)));
        for (int i = 0; i <= steps; i++) {
            int x = x0 + (x1 - x0) * i / steps, y = y0 + (y1 - y0) * i / steps;
            gg.fill(x - 1, y - 1, x + 1, y + 1, color);
        }
    }

    /** Teto de chakra depois de k upgrades. */
    private static float chakraAt(int k) {
        // Base pool of stage 3 plus 132 per upgrade, so k=5 gives POOL[3]+660. Used only for node
        // labels, while the header uses d.maxChakra().
        return SharinganData.POOL[3] + 132.0F * k;
    }

    @Override
    public void renderBackground(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(gg, mouseX, mouseY, partialTick);
        SharinganData d = ClientData.DATA;
        int cx = this.width / 2, cy = this.height / 2;
        boolean unlocked = d.stage >= 3;

        // Dark panel with a 2-pixel blue strip along its top. All text below is positioned
        // relative to cy.
        gg.fill(cx - 140, cy - 130, cx + 140, cy + 144, 0xC0101010);
        gg.fill(cx - 140, cy - 130, cx + 140, cy - 128, 0xFF2A5FCC);
        gg.drawCenteredString(font, Tx.t("chakra.title"), cx, cy - 124, 0xFFFFFF);
        gg.drawCenteredString(font, Tx.t("chakra.max", (int) d.maxChakra(), d.chakraUp, 5), cx, cy - 113, 0x66AAFF);
        gg.drawCenteredString(font, Tx.t("chakra.points", d.pointsAvailable(), d.pointsEarned,
                        SharinganEvents.MAX_POINTS, SharinganEvents.POINT_XP),
                cx, cy - 102, d.pointsAvailable() > 0 ? 0xFFDD55 : 0x88CCFF);

        // Conexões embaixo dos nós: cinza = pendente, verde = comprado
        for (int k = 1; k <= 5; k++) {
            int[] a = pos(k - 1), b = pos(k);
            line(gg, a[0], a[1], b[0], b[1], unlocked && k <= d.chakraUp ? 0xFF66DD66 : 0xFF555555);
        }

        int hover = nodeAt(mouseX, mouseY);
        int next = d.chakraUp + 1;

        for (int k = 0; k <= 5; k++) {
            int[] p = pos(k);
            int size = k == 0 ? ROOT : NODE;
            int x0 = p[0] - size / 2, y0 = p[1] - size / 2;

            int fill, border;
            if (k == 0) {
                fill = unlocked ? 0xFF7A1A1A : 0xFF2A2A2A;   // raiz vermelha
                border = unlocked ? 0xFFFF5555 : 0xFF666666;
            } else if (unlocked && k <= d.chakraUp) {
                fill = 0xFF2E7D32; border = 0xFF66DD66;       // comprado: verde
            } else if (unlocked && k == next) {
                // Needs a player, enough levels for d.nextUpgradeCost() and at least one free
                // point. This only dims or brightens the fill, and the border stays gold either
                // way.
                boolean afford = Minecraft.getInstance().player != null
                        && Minecraft.getInstance().player.experienceLevel >= d.nextUpgradeCost()
                        && d.pointsAvailable() > 0;
                fill = afford ? 0xFF7A6414 : 0xFF3A3410;       // próximo: realçado
                border = 0xFFFFCC33;
            } else {
                fill = 0xFF2A2A2A; border = 0xFF666666;        // bloqueado: escuro
            }
            // Hover overrides whatever border the state chose.
            if (k == hover) border = 0xFFFFFFFF;

            // The border is a square 2 px larger drawn first, and the fill covers its middle,
            // leaving a 2-pixel frame.
            gg.fill(x0 - 2, y0 - 2, x0 + size + 2, y0 + size + 2, border);
            gg.fill(x0, y0, x0 + size, y0 + size, fill);

            if (k == 0) {
                // The grey tint must be reset to white right after the blit, or every later draw
                // this frame would be tinted too.
                if (!unlocked) gg.setColor(0.3f, 0.3f, 0.3f, 1f);
                // Scales the full 128×128 texture into the square, leaving a 3-pixel margin.
                gg.blit(EYE3, x0 + 3, y0 + 3, size - 6, size - 6,
                        0f, 0f, 128, 128, 128, 128);
                gg.setColor(1f, 1f, 1f, 1f);
            } else {
                gg.drawCenteredString(font, String.valueOf(k), p[0], p[1] - 4, 0xFFFFFF);
            }
            // Valor do teto depois do nó
            gg.drawCenteredString(font, String.valueOf((int) chakraAt(k)), p[0], y0 + size + 4, 0xFF88BBFF);
        }

        // Texto de status do nó do mouse (ou do próximo, no padrão)
        int target = hover >= 0 ? hover : Math.min(5, next);
        int y = cy + 72;
        if (target == 0) {
            gg.drawCenteredString(font, Tx.t("chakra.node.root", (int) chakraAt(0)), cx, y, 0xFFFFFF);
        } else {
            gg.drawCenteredString(font, Tx.t("chakra.node.title", target, (int) chakraAt(target)), cx, y, 0xFFFFFF);
            y += 11;
            Component state;
            int col;
            if (!unlocked) {
                state = Tx.t("chakra.node.need3");
                col = 0xFF5555;
            } else if (target <= d.chakraUp) {
                state = Tx.t("chakra.node.owned");
                col = 0x66DD66;
            } else if (target == next) {
                int have = Minecraft.getInstance().player == null ? 0 : Minecraft.getInstance().player.experienceLevel;
                // Since target equals next here, the index is chakraUp. The node fill above uses
                // d.nextUpgradeCost() instead.
                int cost = SharinganData.UPGRADE_LEVELS[target - 1];
                state = d.pointsAvailable() > 0
                        ? Tx.t("chakra.node.cost", cost, have)
                        : Tx.t("chakra.node.nopoint");
                col = d.pointsAvailable() > 0 && have >= cost ? 0xFFDD55 : 0xFF8844;
            } else {
                // A node two or more steps ahead reports which earlier node must be bought first.
                state = Tx.t("chakra.node.prev", target - 1);
                col = 0xAAAAAA;
            }
            gg.drawCenteredString(font, state, cx, y, col);
            if (unlocked && target == next) {
                y += 11;
                gg.drawCenteredString(font, Tx.t("chakra.node.click"), cx, y, 0xBBBBBB);
            }
        }
        // Shown only when unlocked and all five upgrades are bought.
        if (unlocked && d.chakraUp >= 5) {
            gg.drawCenteredString(font, Tx.t("chakra.allowned"), cx, cy + 104, 0xFFAA33);
        }
    }
}
