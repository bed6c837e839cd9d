/*
 * Draws the screen overlays from the synced SharinganData in ClientData.DATA. renderVision tints
 * or darkens the whole screen. renderHud draws a status block and, from stage 4, a skill list.
 * Each block is placed by ClientLayout and drawn through scaled, which wraps a drawing lambda in a
 * pose push and pop so its translation and scale end with the block. drawStatus stacks its lines
 * by advancing a y cursor, and bar and fancyBar are the gauge primitives, with shade deriving
 * fancyBar's lighter and darker tones.
 */
package com.syvenia.client;

import com.syvenia.data.SharinganData;
import com.syvenia.data.Skills;
import com.syvenia.data.Tx;
import com.syvenia.logic.SharinganEvents;
import com.syvenia.logic.SharinganLogic;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class ClientOverlay {
    private ClientOverlay() {}

    public static void renderVision(GuiGraphics gg, DeltaTracker dt) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        SharinganData d = ClientData.DATA;
        int w = gg.guiWidth(), h = gg.guiHeight();
        // Sharingan eyes tint the world red; Susanoo gets its own field
        // colour. Blindness blacks out the screen until Stage 5.
        if (d.eyesActive()) gg.fill(0, 0, w, h, 0x18FF0000);
        // Alpha 0x20 is combined with only the low 24 bits of susanooColor, so any alpha stored in
        // that colour is discarded.
        if (d.susanooOn) gg.fill(0, 0, w, h, 0x20000000 | (d.susanooColor & 0xFFFFFF));
        // Because of the else-if, blindness before stage 5 hides the strain vignette; from stage 5
        // on, blindness draws nothing here.
        if (d.blind && d.stage < 5) {
            // With eyes active the blackout is alpha 210 rather than a fully opaque 255.
            int a = d.eyesActive() ? 210 : 255;
            gg.fill(0, 0, w, h, a << 24);
        } else if (d.strain > 60f) {
            // Strain above 60 maps linearly onto dark-red alpha over the next 40 points: strain 80
            // gives (20 / 40) * 0x90 = 72.
            int a = (int) (((d.strain - 60f) / 40f) * 0x90);
            gg.fill(0, 0, w, h, (a << 24) | 0x300000);
        }
    }

    private static String time(int s) {
        // Formats seconds as m:ss, so 125 becomes "2:05".
        return (s / 60) + ":" + String.format("%02d", s % 60);
    }

    // --- UI primitives ---

    private static void bar(GuiGraphics gg, int x, int y, int w, int h,
                            float fraction, int color) {
        gg.fill(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF000000);
        gg.fill(x, y, x + w, y + h, 0xFF202028);
        // The fraction is clamped to 0..1 before scaling, so the fill stays inside the well: w 110
        // at 0.5 fills 55 pixels.
        int fw = (int) (w * Math.max(0, Math.min(1, fraction)));
        gg.fill(x, y, x + fw, y + h, color);
    }

    /** Scales an ARGB colour channel-wise; 1..1.7 brightens, 0.5 darkens. */
    private static int shade(int argb, float k) {
        // Each channel is multiplied and capped at 255; the result is always opaque whatever alpha
        // came in. For example, 0x3A (58) at 1.25 rounds to 73.
        int r = Math.min(0xFF, Math.round(((argb >> 16) & 0xFF) * k));
        int g = Math.min(0xFF, Math.round(((argb >> 8) & 0xFF) * k));
        int b = Math.min(0xFF, Math.round((argb & 0xFF) * k));
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    /** The fancy bar: dark bezel, slot well, value fill with a top
     *  highlight / darker bottom half, and segment ticks. */
    private static void fancyBar(GuiGraphics gg, int x, int y, int w, int h,
                                 float fraction, int color) {
        gg.fill(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF0B0B10);   // outer rim
        gg.fill(x - 2, y - 2, x + w + 2, y + h + 2, 0xFF6E7380);   // edge
        gg.fill(x - 2, y + h + 1, x + w + 2, y + h + 2, 0xFF30333B); // shadow side
        gg.fill(x + w + 1, y - 2, x + w + 2, y + h + 2, 0xFF30333B);
        gg.fill(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF14141A);   // slot
        gg.fill(x, y, x + w, y + h, 0xFF1C2230);                   // well
        gg.fill(x, y, x + w, y + 1, 0xFF0F131C);                   // inner shadow
        int fw = (int) (w * Math.max(0, Math.min(1, fraction)));
        if (fw > 0) {
            // For h 7, half is 3, so rows 0-2 are lighter and rows 3-6 darker. The next two fills
            // then overwrite the first and last rows.
            int half = Math.max(1, h / 2);
            gg.fill(x, y, x + fw, y + half, shade(color, 1.25f));   // highlight
            gg.fill(x, y + half, x + fw, y + h, shade(color, 0.75f)); // lower half
            gg.fill(x, y, x + fw, y + 1, shade(color, 1.7f));       // top line
            gg.fill(x, y + h - 1, x + fw, y + h, shade(color, 0.5f));
        }
        // Nine ticks sit at each tenth of the width by integer division, so a width of 110 gives a
        // tick every 11 pixels.
        for (int i = 1; i < 10; i++) {                              // ticks
            int tx = x + (w * i / 10);
            gg.fill(tx, y, tx + 1, y + h, 0x55000000);
        }
        gg.fill(x - 4, y + h / 2 - 1, x - 2, y + h / 2 + 2, 0xFFB7BCC8); // studs
        gg.fill(x + w + 2, y + h / 2 - 1, x + w + 4, y + h / 2 + 2, 0xFFB7BCC8);
        gg.fill(x - 3, y - 3, x - 1, y - 1, 0xFFB7BCC8);           // corner rivets
        gg.fill(x + w + 1, y - 3, x + w + 3, y - 1, 0xFFB7BCC8);
        gg.fill(x - 3, y + h + 1, x - 1, y + h + 3, 0xFFB7BCC8);
        gg.fill(x + w + 1, y + h + 1, x + w + 3, y + h + 3, 0xFFB7BCC8);
    }

    public static void renderHud(GuiGraphics gg, DeltaTracker dt) {
        Minecraft mc = Minecraft.getInstance();
        // Nothing is drawn while the GUI is hidden or the debug screen is open.
        if (mc.player == null || mc.options.hideGui) return;
        if (mc.gui.getDebugOverlay().showDebugScreen()) return;
        SharinganData d = ClientData.DATA;
        if (d.stage <= 0) return;
        int sw = gg.guiWidth(), sh = gg.guiHeight();

        // Each block is positioned through ClientLayout.
        scaled(gg, ClientLayout.place(ClientLayout.statusX, sw, ClientLayout.STATUS_W),
                ClientLayout.place(ClientLayout.statusY, sh, ClientLayout.STATUS_H),
                () -> drawStatus(gg, mc.font, d));
        // The skill list appears only from stage 4 on.
        if (d.stage >= 4) {
            scaled(gg, ClientLayout.place(ClientLayout.skillsX, sw, ClientLayout.SKILLS_W),
                    ClientLayout.place(ClientLayout.skillsY, sh, ClientLayout.SKILLS_H),
                    () -> drawSkills(gg, mc.font, d));
        }
    }

    /** Draws at 70% scale from the given position. */
    private static void scaled(GuiGraphics gg, int x, int y, Runnable draw) {
        gg.pose().pushPose();
        gg.pose().translate(x, y, 0);
        gg.pose().scale(ClientLayout.SCALE, ClientLayout.SCALE, 1f);
        draw.run();
        gg.pose().popPose();
    }

    private static void drawStatus(GuiGraphics gg, Font f, SharinganData d) {
        int x = 0, y = 0, barW = 110;

        // Header line: eye state + stage flavour text.
        MutableComponent title = Tx.t(d.eyesActive() ? "hud.active" : "hud.off",
                Skills.stageName(d));
        if (d.blind && d.stage < 5) title.append(Tx.t("hud.blind"));
        gg.drawString(f, title, x, y, d.eyesActive() ? 0xFF4444 : 0x999999);
        y += 11;

        // Chakra bar + live numbers + the countdown, next to the bar.
        float max = Math.max(1, d.maxChakra());
        y += 2;
        // The bar divides by max, which is floored at 1 above, so a zero maximum chakra cannot
        // divide by zero.
        fancyBar(gg, x + 4, y, barW, 7, d.chakra / max,
                d.eyesActive() ? 0xFF3A7BFF : 0xFF2A5FCC);
        // The label shows whole numbers, and the remaining time is appended only while the eyes
        // are active.
        String cn = Tx.t("hud.chakra", (int) d.chakra, (int) max).getString()
                + (d.eyesActive() ? "  (" + time(d.secondsLeft()) + ")" : "");
        // The text turns orange once chakraFraction is 0.3 or lower.
        gg.drawString(f, cn, x + barW + 14, y, d.chakraFraction() <= 0.3f
                ? 0xFF8844 : 0x66AAFF);
        y += 12;

        // XP bar until the eyes mature; mastery strain after that.
        if (d.stage < 3) {
            // Stages below 3 show XP progress with xpNeeded floored at 1. Stage 4 shows strain
            // instead, and stage 3 or stage 5 and above show neither.
            bar(gg, x, y, barW, 4, (float) d.xp / Math.max(1, d.xpNeeded()), 0xFFDD2222);
            gg.drawString(f, Tx.t("hud.xp", d.xp, d.xpNeeded()), x + barW + 6, y - 2, 0xFF8888);
            y += 8;
        } else if (d.stage == 4) {
            y += 2;
            fancyBar(gg, x + 4, y, barW, 5, d.strain / 100f, 0xFFCC1111);
            gg.drawString(f, Tx.t("hud.strain", (int) d.strain), x + barW + 14, y - 1, 0xFF8888);
            y += 10;
        }

        if (d.eyesActive()) {
            // The tick line shows 20 minus the slow tick count and the slow count itself, taken
            // from SLOW_TICKS at level().
            int slow = SharinganData.SLOW_TICKS[d.level()];
            gg.drawString(f, Tx.t("hud.ticks", 20 - slow, slow), x, y, 0x88DDFF); y += 10;
            // The cooldown is rounded up for display, so 0.2 remaining shows as 1.
            int pct = Math.round(d.dodgeChance() * 100);
            Component dn = d.dodgeCd > 0
                    ? Tx.t("hud.dodge.cd", pct, (int) Math.ceil(d.dodgeCd))
                    : Tx.t("hud.dodge.ready", pct);
            gg.drawString(f, dn, x, y, d.dodgeCd > 0 ? 0xAAAAAA : 0x55DDFF);
            y += 10;
        }

        if (d.stage >= 3) {
            // Once pointsEarned reaches MAX_POINTS, only the available points are shown, without
            // progress toward the next one.
            Component pn = d.pointsEarned >= SharinganEvents.MAX_POINTS
                    ? Tx.t("hud.points.max", d.pointsAvailable())
                    : Tx.t("hud.points", d.pointsAvailable(), d.pointXp,
                            SharinganEvents.POINT_XP);
            gg.drawString(f, pn, x, y, d.pointsAvailable() > 0 ? 0xFFDD55 : 0x66CCFF);
        }
    }

    private static void drawSkills(GuiGraphics gg, Font f, SharinganData d) {
        int y = 0;
        // There are four slots. Slot 3 costs SUSANOO_COST, while the others come from the CHAKRA
        // table for the current type.
        for (int i = 0; i < 4; i++) {
            float base = i == 3 ? SharinganLogic.SUSANOO_COST
                    : Skills.CHAKRA[d.type][i];
            // The cost is the base cost times penalty(), rounded; the same value is compared
            // against chakra for the colour.
            int cost = Math.round(base * d.penalty());
            Component state = d.cooldowns[i] > 0
                    ? Tx.t("hud.cd", d.cooldowns[i] / 20 + 1) : Tx.t("hud.ready");
            // Grey means cooling down, green means chakra covers the cost, and orange means it
            // does not.
            int col = d.cooldowns[i] > 0 ? 0xAAAAAA
                    : d.chakra >= cost ? 0x55FF55 : 0xFFAA33;
            // For Susanoo, a nonzero eyeSide takes precedence over the on state.
            if (i == 3 && d.eyeSide != 0) { state = Tx.t("hud.needboth"); col = 0xFF5555; }
            else if (i == 3 && d.susanooOn) { state = Tx.t("hud.susanoo.on"); col = 0x8888FF; }
            MutableComponent line = Component.literal("[")
                    .append(ModKeys.SKILLS[i].getTranslatedKeyMessage())
                    .append(Component.literal("] ")).append(Skills.name(d.type, i))
                    .append(Component.literal(" (" + cost + "): ")).append(state);
            gg.drawString(f, line, 0, y, col);
            y += 10;
        }
    }
}
