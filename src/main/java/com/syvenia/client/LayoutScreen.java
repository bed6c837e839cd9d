/*
 * Lets the player place the eye overlays on an enlarged copy of their own skin face and move two
 * panel frames around the screen, writing each change straight into the static fields of
 * ClientLayout. A mouse press picks a drag target and records it in dragging, later drags update
 * the matching ClientLayout fields, and a release clears it. Widget labels and the slider position
 * are read from ClientLayout only when init builds them, so each handler that changes those values
 * outside the slider calls rebuildWidgets afterwards. Layout changes are written to storage only
 * in onClose, which then returns to the parent screen.
 */
package com.syvenia.client;

import com.syvenia.data.SharinganData;
import com.syvenia.data.Tx;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Editor of the layout.
 *
 * The two eyes are dragged with the mouse ON the player's face — exactly as the eyes
 * sit on it — and the slider controls the SIZE of both; a toggle switches mirroring.
 * Scroll over the face — the size of both at once. The panels (status and list of Skills)
 * are dragged around the screen.
 *
 * applyValue() writes instantly to ClientLayout, but nothing is persisted until the
 * screen is closed.
 */
public class LayoutScreen extends Screen {

    /**
     * One skin pixel becomes this many screen pixels, and the face and every eye offset, kept in
     * skin-pixel units, are scaled by it.
     */
    private static final int FACE_SCALE = 12;    // 8px * 12 = 96px

    private final Screen parent;
    private int dragging;                        // 0 — nothing, 1 — status, 2 — skills, 3 — eyes
    private int dragSide = 1;                    // +1 right eye is being dragged, -1 — left
    /**
     * Cursor offset from the grabbed panel's top-left corner, kept so the panel follows the cursor
     * instead of jumping its corner to it.
     */
    private double offX, offY;

    public LayoutScreen(Screen parent) {
        super(Tx.t("layout.title"));
        this.parent = parent;
    }

    /**
     * Centres the 96-pixel face horizontally, so on a 400-wide screen faceX is 200 - 48 = 152.
     */
    private int faceX() { return this.width / 2 - 8 * FACE_SCALE / 2; }

    /**
     * Centres the face vertically in the same way, then raises it by 6 pixels.
     */
    private int faceY() { return this.height / 2 - 8 * FACE_SCALE / 2 - 6; }

    @Override
    protected void init() {
        int cx = this.width / 2;
        // Inverse of the mapping in applyValue, so the slider opens at the current size: value 0
        // means HALF_MIN and value 1 means HALF_MIN + 2.4.
        double sv = (ClientLayout.eyeHalf - ClientLayout.HALF_MIN) / 2.4F;
        addRenderableWidget(new AbstractSliderButton(
                cx - 100, this.height - 52, 200, 20, Component.empty(), sv) {
            { updateMessage(); }

            @Override
            protected void updateMessage() {
                // Shows the size as a percentage of DEFAULT_HALF, so an eyeHalf 1.5 times the
                // default reads 150.
                setMessage(Tx.t("layout.size", Math.round(ClientLayout.eyeHalf / ClientLayout.DEFAULT_HALF * 100F)));
            }

            @Override
            protected void applyValue() {
                // Maps the slider's 0..1 value onto the size range, and clamp runs after it, so
                // the stored size may still be adjusted there.
                ClientLayout.eyeHalf = ClientLayout.HALF_MIN + (float) value * 2.4F;
                ClientLayout.clamp();
            }
        });

        addRenderableWidget(Button.builder(Tx.t(ClientLayout.eyeMirror ? "layout.mirror.on" : "layout.mirror.off"),
                b -> {
            ClientLayout.eyeMirror = !ClientLayout.eyeMirror;
            ClientLayout.clamp();
            // Button labels are fixed when the buttons are built, so the widgets are rebuilt to
            // show the new state.
            rebuildWidgets();
        }).bounds(cx - 100, this.height - 74, 98, 20).build());

        addRenderableWidget(Button.builder(Tx.t(ClientLayout.eyeFront ? "layout.layer.front" : "layout.layer.back"),
                b -> {
            ClientLayout.eyeFront = !ClientLayout.eyeFront;
            rebuildWidgets();
        }).bounds(cx + 2, this.height - 74, 98, 20).build());

        addRenderableWidget(Button.builder(Tx.t("layout.reset"), b -> {
            // The rebuild moves the slider and both toggle labels to the values that reset leaves
            // behind.
            ClientLayout.reset();
            rebuildWidgets();
        }).bounds(cx - 100, this.height - 28, 98, 20).build());

        // Saving goes through onClose, the same path used when the screen is left any other way.
        addRenderableWidget(Button.builder(Tx.t("layout.save"), b -> onClose())
                .bounds(cx + 2, this.height - 28, 98, 20).build());
    }

    /**
     * The eye texture currently in use.
     */
    private static String eyeKey() {
        SharinganData d = ClientData.DATA;
        // Below stage 4, or below level 4, the key is the stage limited to 1..3: stage 0 gives
        // "1", and stage 5 at level 2 gives "3".
        if (d.stage < 4 || d.level() < 4) return String.valueOf(Math.max(1, Math.min(3, d.stage)));
        // Stage 5 uses the eterno textures, with its own variant for type 8, while any other stage
        // from 4 up picks by type and falls back to shisui for unlisted types.
        if (d.stage == 5) return d.type == 8 ? "eterno_madara" : "eterno";
        return switch (d.type) {
            case 1 -> "itachi";
            case 2 -> "sasuke";
            case 3 -> "obito";
            case 6 -> "madara";
            case 7 -> "izuna";
            default -> "shisui";
        };
    }

    // ===== geometry =====
    private int statusBoxX() { return ClientLayout.place(ClientLayout.statusX, this.width, ClientLayout.STATUS_W); }
    private int statusBoxY() { return ClientLayout.place(ClientLayout.statusY, this.height, ClientLayout.STATUS_H); }
    private int skillsBoxX() { return ClientLayout.place(ClientLayout.skillsX, this.width, ClientLayout.SKILLS_W); }
    private int skillsBoxY() { return ClientLayout.place(ClientLayout.skillsY, this.height, ClientLayout.SKILLS_H); }

    /**
     * Half-open test: the left and top edges count as inside and the right and bottom edges do
     * not, matching the pixels that fill covers.
     */
    private static boolean inside(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    private void box(GuiGraphics gg, int x, int y, int w, int h, Component label, int colorRgb) {
        // OR-ing 0x80 into the alpha byte makes the tinted fill half transparent, and the four
        // one-pixel fills after it draw the white border.
        gg.fill(x, y, x + w, y + h, 0x80000000 | (colorRgb & 0xFFFFFF));
        gg.fill(x, y, x + w, y + 1, 0xFFFFFFFF);
        gg.fill(x, y + h - 1, x + w, y + h, 0xFFFFFFFF);
        gg.fill(x, y, x + 1, y + h, 0xFFFFFFFF);
        gg.fill(x + w - 1, y, x + w, y + h, 0xFFFFFFFF);
        gg.drawCenteredString(this.font, label, x + w / 2, y + h / 2 - 4, 0xFFFFFF);
    }

    @Override
    public void render(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        // super.render draws the widgets first, so everything after this is painted over them.
        super.render(gg, mouseX, mouseY, partialTick);
        int cx = this.width / 2;

        gg.drawCenteredString(this.font, Tx.t("layout.title"), cx, 8, 0xFFFFFF);
        gg.drawCenteredString(this.font, Tx.t("layout.hint1"), cx, 20, 0xCCCCCC);
        gg.drawCenteredString(this.font, Tx.t("layout.hint2"), cx, 31, 0xCCCCCC);

        int fx = faceX();
        int fy = faceY();

        // The grey frame reaches 3 pixels beyond the face on every side and is drawn even when no
        // player skin is available.
        gg.fill(fx - 3, fy - 3, fx + 8 * FACE_SCALE + 3, fy + 8 * FACE_SCALE + 3, 0xFF555555);
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            ResourceLocation skin = mc.player.getSkin().texture();
            // The 8x8 face region at (8,8) of the 64x64 skin is stretched to 96x96, and then the
            // hat overlay at (40,8) is drawn over it.
            gg.blit(skin, fx, fy, 8 * FACE_SCALE, 8 * FACE_SCALE, 8f, 8f, 8, 8, 64, 64);
            gg.blit(skin, fx, fy, 8 * FACE_SCALE, 8 * FACE_SCALE, 40f, 8f, 8, 8, 64, 64);
        }

        // the eyes use the whole 128x128 texture; when they sit behind the hat layer,
        // the hat overlay of the skin is drawn again on top of them
        ResourceLocation eye = ResourceLocation.fromNamespaceAndPath(
                "sharingan", "textures/gui/eye_" + eyeKey() + ".png");
        float half = ClientLayout.eyeHalf * FACE_SCALE;
        // Eye sprites are square, side = twice the half-size in face pixels times FACE_SCALE;
        // eyeHalf 1.5 gives 1.5 * 12 * 2 = 36 px.
        int size = Math.round(half * 2);
        // Eye heights are measured from the face's bottom edge, so values inside the face are
        // negative: eyeY -3 puts the eye centre 36 pixels above the bottom.
        float eyA = fy + (8f + ClientLayout.eyeY) * FACE_SCALE;
        float eyB = fy + (8f + ClientLayout.eyeY2) * FACE_SCALE;
        // The right eye sits eyeDx to the right of the screen centre and the left one eyeDx2 to
        // its left, and both blits subtract half to turn a centre into a top-left corner.
        float exA = cx + ClientLayout.eyeDx * FACE_SCALE;
        float exB = cx - ClientLayout.eyeDx2 * FACE_SCALE;
        // Redrawing the hat needs the skin, so without a player the eyes are always drawn in
        // front.
        if (!ClientLayout.eyeFront && mc.player != null) {
            gg.blit(eye, Math.round(exA - half), Math.round(eyA - half), size, size,
                    0, 0, 128, 128, 128, 128);
            gg.blit(eye, Math.round(exB - half), Math.round(eyB - half), size, size,
                    0, 0, 128, 128, 128, 128);
            gg.blit(mc.player.getSkin().texture(), fx, fy, 8 * FACE_SCALE, 8 * FACE_SCALE, 40f, 8f, 8, 8, 64, 64);
        } else {
            gg.blit(eye, Math.round(exA - half), Math.round(eyA - half), size, size,
                    0, 0, 128, 128, 128, 128);
            gg.blit(eye, Math.round(exB - half), Math.round(eyB - half), size, size,
                    0, 0, 128, 128, 128, 128);
        }

        // panels — the white frame marks the clickable area, the fill is half transparent
        box(gg, statusBoxX(), statusBoxY(), ClientLayout.STATUS_W, ClientLayout.STATUS_H, Tx.t("layout.box.status"), 0x2255DD);
        // skills list
        box(gg, skillsBoxX(), skillsBoxY(), ClientLayout.SKILLS_W, ClientLayout.SKILLS_H, Tx.t("layout.box.skills"), 0xDD2222);
    }

    /**
     * The eye is dragged to where the mouse cursor is. In symmetric mode BOTH are dragged,
     * mirrored across the centre; otherwise — whichever one was grabbed: right of the centre
     * line — the right one, left — the left one.
     */
    private void dragEyes(double mx, double my) {
        // Converts the cursor into face pixels relative to the bottom edge: a cursor 60 pixels
        // below the face top gives 60 / 12 - 8 = -3.
        float yy = (float) ((my - faceY()) / FACE_SCALE - 8.0);
        if (ClientLayout.eyeMirror) {
            // Mirror mode takes the absolute distance from the centre, so grabbing either half
            // moves the same pair.
            ClientLayout.eyeDx = (float) (Math.abs(mx - this.width / 2.0) / FACE_SCALE);
            ClientLayout.eyeY = yy;
        } else if (dragSide >= 0) {
            // dragSide is fixed at the click, so crossing the centre line does not switch eyes,
            // and Math.max pins the dragged eye at the centre instead.
            ClientLayout.eyeDx = (float) Math.max(0, (mx - this.width / 2.0) / FACE_SCALE);
            ClientLayout.eyeY = yy;
        } else {
            ClientLayout.eyeDx2 = (float) Math.max(0, (this.width / 2.0 - mx) / FACE_SCALE);
            ClientLayout.eyeY2 = yy;
        }
        // Every drag passes through clamp, which may change the values just written.
        ClientLayout.clamp();
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // Widgets get the click first, so pressing a button or the slider never starts a drag
        // behind it.
        if (super.mouseClicked(mx, my, button)) return true;
        // Only the left button starts a drag.
        if (button != 0) return false;
        // Skills is tested before status, the reverse of the order render paints them in, so where
        // the frames overlap the one drawn on top is grabbed.
        if (inside(mx, my, skillsBoxX(), skillsBoxY(), ClientLayout.SKILLS_W, ClientLayout.SKILLS_H)) {
            dragging = 2; offX = mx - skillsBoxX(); offY = my - skillsBoxY(); return true;
        }
        if (inside(mx, my, statusBoxX(), statusBoxY(), ClientLayout.STATUS_W, ClientLayout.STATUS_H)) {
            dragging = 1; offX = mx - statusBoxX(); offY = my - statusBoxY(); return true;
        }
        if (inside(mx, my, faceX(), faceY(), 8 * FACE_SCALE, 8 * FACE_SCALE)) {
            dragging = 3;
            // The half of the screen clicked decides which eye is dragged until release, and a
            // click exactly at the centre goes to the right eye.
            dragSide = mx >= this.width / 2.0 ? 1 : -1;
            dragEyes(mx, my);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseDragged(double mx, double my, int button, double dx, double dy) {
        if (dragging == 1) {
            // The cursor position minus the grab offset is passed to frac, and the result is
            // stored in the same field that place reads back when drawing.
            ClientLayout.statusX = ClientLayout.frac(mx - offX, this.width, ClientLayout.STATUS_W);
            ClientLayout.statusY = ClientLayout.frac(my - offY, this.height, ClientLayout.STATUS_H);
            return true;
        }
        if (dragging == 2) {
            ClientLayout.skillsX = ClientLayout.frac(mx - offX, this.width, ClientLayout.SKILLS_W);
            ClientLayout.skillsY = ClientLayout.frac(my - offY, this.height, ClientLayout.SKILLS_H);
            return true;
        }
        if (dragging == 3) {
            dragEyes(mx, my);
            return true;
        }
        // With no drag of its own active, the event goes to the default handling, which lets the
        // slider be dragged.
        return super.mouseDragged(mx, my, button, dx, dy);
    }

    @Override
    public boolean mouseReleased(double mx, double my, int button) {
        // Cleared for any button, so a drag ends on the first release whichever button it was.
        dragging = 0;
        return super.mouseReleased(mx, my, button);
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double deltaX, double deltaY) {
        if (inside(mx, my, faceX(), faceY(), 8 * FACE_SCALE, 8 * FACE_SCALE)) {
            // Each scroll step of 1 changes the size by 0.10, and scrolling up makes the eyes
            // larger.
            ClientLayout.eyeHalf += (float) deltaY * 0.10F;
            ClientLayout.clamp();
            rebuildWidgets(); // sync the slider
            return true;
        }
        return super.mouseScrolled(mx, my, deltaX, deltaY);
    }

    /**
     * Returning false keeps a singleplayer game running while this screen is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }

    @Override
    public void onClose() {
        // The layout is saved before setScreen, so it is stored before the parent screen takes
        // over.
        ClientLayout.save();
        Minecraft.getInstance().setScreen(parent);
    }
}
