/*
 * Drives the client side through scripted input. play and more feed commands such as key presses,
 * clicks at screen pixels, drags, ticks and frame dumps, and return the printed output. Each test
 * searches that output for screen titles, action-bar messages, drawn text, vertices and network
 * lines. ClientLayout keeps its values in static fields that outlive a test, so the layout tests
 * reset it before and after. quadCentre reads a frame dump back into the position where an eye
 * quad was drawn.
 */
package com.syvenia;

import static com.syvenia.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import com.syvenia.client.ClientData;
import com.syvenia.client.ClientFace;
import com.syvenia.client.ClientLayout;
import com.syvenia.logic.SharinganLogic;
import com.syvenia.net.SusanooColorPayload;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/** Keys, screens and the client's drawing, played in the stand-in host. */
class ClientTest {
    /** Mean x and y of the four vertices drawn right after the line that starts with head. */
    private static float[] quadCentre(String out, String head) {
        String[] l = out.substring(out.indexOf(head)).split("\n");
        float x = 0, y = 0;
        // i runs from 2 to 5 and each vertex adds a quarter, giving the mean. For example, x
        // values 0, 0.2, 0.2, 0 give 0.1.
        for (int i = 2; i < 6; i++) {
            // A trimmed vertex line reads "vertex x,y,..."; only the first two numbers are used.
            String[] v = l[i].trim().substring("vertex ".length()).split(",");
            x += Float.parseFloat(v[0]) / 4;
            y += Float.parseFloat(v[1]) / 4;
        }
        return new float[]{x, y};
    }

    @Test
    void screenKeyOpensTheEyeTabWhichLeadsToTheOthers() {
        String out = play("give sharingan:sharingan_1", "use", "tick 100", "key K", "frame");
        assertTrue(out.contains("[screen] Sharingan") && out.contains("text \"Stage: Sharingan 1 Tomoe\"")
                && out.contains("text \"Type: -\"") && out.contains("text \"Eyes: both eyes\"") && out.contains("text \"Eyes closed\""), out);
        // 320,150 is the eye toggle: the action bar fires and the label turns to "Eyes open".
        out = more("click 320 150", "frame");
        assertTrue(out.contains("[action bar] Sharingan!") && out.contains("text \"Eyes open\""));
        // Pixel buttons: 260,170 opens the chakra tree, 440,60 goes back, and 370,170 opens the
        // Hashirama page.
        assertTrue(more("click 260 170").contains("[screen] Chakra tree"));
        assertTrue(more("click 440 60").contains("[screen] Sharingan"));
        assertTrue(more("click 370 170").contains("[screen] Hashirama cells"));
        assertTrue(more("key K").contains("[screen] closed"));
        // K toggles the screen, so the second K reopens it before the Layout button at 260,196 is
        // clicked.
        assertTrue(more("key K", "click 260 196").contains("[screen] Layout"));
        // Esc from a sub-screen returns to the Sharingan screen rather than closing the whole UI.
        assertTrue(more("esc").contains("[screen] Sharingan"));
        assertTrue(more("click 370 196").contains("[screen] Susanoo colour"));
        assertTrue(more("esc").contains("[screen] Sharingan"));
        assertTrue(more("click 320 300").contains("[screen] closed"));
    }

    @Test
    void skillKeysSendTheirActionsAndTheHudNamesThem() {
        String out = play("give sharingan:olho_shisui", "use", "give sharingan:emblema_uchiha", "use",
                "key Z", "key X", "key C", "key V");
        // The eyes were never opened, so each of the four skill keys is refused once.
        assertEquals(4, count(out, "[action bar] Open your eyes first"));
        out = more("frame");
        // Each HUD line shows the key, the skill name, its chakra cost in parentheses and its
        // readiness.
        assertTrue(out.contains("[Z] Amaterasu (40): ready") && out.contains("[X] Reveal (20): ready")
                && out.contains("[C] Crows (35): ready") && out.contains("[V] Susanoo (50): ready"), out);
    }

    @Test
    void layoutEditorIsSavedReadBackAndSentToThePlayers() throws Exception {
        ClientLayout.reset();
        // Bob joins before any edit, so Dev's untouched layout is sent to him. The script then
        // drags the eyes, moves the status panel, scrolls to resize and toggles two buttons.
        String out = play("join Bob", "key K", "click 260 196", "click 350 150", "release 350 150",
                "click 10 10", "drag 200 100", "release 200 100", "scroll 320 170 1", "click 260 290", "click 370 290", "frame");
        // These are the values reset() leaves, because nothing had been edited when Bob logged in.
        assertTrue(out.contains("[net -> Bob] LayoutPayload[uuid=" + dev().getUUID() + ", dx=2.15, y=-3.5, half=1.5,"), "Dev's layout at login");
        // The scroll took the size from 1.5 to 1.6, which the slider shows as 1.6 / 1.5 ≈ 107%.
        assertTrue(out.contains("button \"Mirror: off\"") && out.contains("button \"Under the hat\"") && out.contains("slider \"Eye size 107%\""), out);
        // The drag moved the status panel, which is stored as a fraction of the free width rather
        // than in pixels.
        assertEquals(0.4338f, ClientLayout.statusX, 0.001f);
        out = more("esc");
        // Esc saves the layout and sends the edited values to every joined player.
        assertTrue(out.contains("[net -> Bob] LayoutPayload[uuid=" + dev().getUUID()) && out.contains("y=-6.0, half=1.6"), out);
        Path file = FMLPaths.CONFIGDIR.get().resolve("sharingan-layout.properties");
        // The mirror toggle is saved as eyeSymmetric=false.
        assertTrue(Files.readString(file).contains("eyeSymmetric=false"));
        assertTrue(more("join Cy").contains("[net -> Cy] LayoutPayload[uuid=" + dev().getUUID()));
        // eyeHalf=big cannot be parsed, so load keeps the previous 1.6 while eyeY takes -2.0.
        Files.writeString(file, "eyeY=-2.0\neyeHalf=big\n");
        ClientLayout.load();
        assertEquals(-2f, ClientLayout.eyeY);
        assertEquals(1.6f, ClientLayout.eyeHalf, 1e-6f, "a malformed value keeps what was there");
        // 260,336 in the layout editor brings eyeHalf back to DEFAULT_HALF.
        more("click 260 196", "click 260 336");
        assertEquals(ClientLayout.DEFAULT_HALF, ClientLayout.eyeHalf);
        more("esc");
    }

    @Test
    void layoutClampsMirrorsAndPlacesThePanels() {
        ClientLayout.reset();
        // Values far outside the allowed ranges, for clamp to pull back.
        ClientLayout.eyeHalf = 9f;
        ClientLayout.eyeDx = 9f;
        ClientLayout.eyeY = 0f;
        ClientLayout.clamp();
        // Half is capped at 3 and dx at 1.2, and a y of 0 is pushed down to -0.4.
        assertEquals(3f, ClientLayout.eyeHalf);
        assertEquals(1.2f, ClientLayout.eyeDx, 1e-5f);
        assertEquals(-0.4f, ClientLayout.eyeY);
        // After reset the second eye copies the first eye's clamped offsets.
        assertEquals(ClientLayout.eyeDx, ClientLayout.eyeDx2);
        assertEquals(ClientLayout.eyeY, ClientLayout.eyeY2);
        // place spreads a fraction over the width left beside a 190-wide panel: 0.5 × (640 − 190)
        // = 225.
        assertEquals(225, ClientLayout.place(0.5f, 640, 190));
        // frac inverts place, up to rounding to whole pixels.
        assertEquals(0.5f, ClientLayout.frac(225, 640, 190), 0.002f);
        // With a 100-wide screen and a 190-wide panel there is no free width, so frac returns 0.
        assertEquals(0f, ClientLayout.frac(50, 100, 190));
        // Even with no free width, place returns a small positive x here, not a negative one.
        assertEquals(6, ClientLayout.place(1f, 100, 190));
        // Reset again so later tests start from the defaults.
        ClientLayout.reset();
    }

    @Test
    void chakraTreeTakesClicksInsideTheNextNodeOnly() {
        play("give sharingan:sharingan_3", "use", "key K", "click 260 170");
        // One point and five levels are exactly the price of node 1.
        data().pointsEarned = 1;
        dev().experienceLevel = 5;
        // 336,112 lies just beside node 1 and 320,170 is the root, so neither click buys anything.
        assertFalse(more("click 336 112", "click 320 170").contains("[action bar]"), "beside node 1, then the root");
        // 335,127 counts as inside node 1, so upgrade 1 of 5 is bought.
        assertTrue(more("click 335 127").contains("Chakra upgrade 1/5"), "the corner of node 1");
    }

    @Test
    void susanooColourIsSavedMaskedOrLeftAsItWas() {
        // A colour is picked, then Esc leaves without saving, so the old 0x7366FF stays.
        play("key K", "click 370 196", "click 250 125", "esc");
        assertEquals(0x7366FF, ClientData.DATA.susanooColor, "closing without saving changes nothing");
        // 224,150 drags red to 0 and 370,230 saves. The preview fill shows 0x003030 with a full FF
        // alpha byte.
        String out = more("click 370 196", "click 250 125", "click 224 150", "frame", "click 370 230");
        assertTrue(out.contains("slider \"Red 0\"") && out.contains("fill 429,147..467,215 #FF003030"), out);
        assertEquals(0x003030, data().susanooColor);
        assertEquals(0x003030, ClientData.DATA.susanooColor);
        // A payload sent straight to the server with alpha 0xFF is stored as only its low 24 bits,
        // 0x123456, after one tick.
        capture(() -> PacketDistributor.sendToServer(new SusanooColorPayload(0xFF123456)));
        more("tick");
        assertEquals(0x123456, data().susanooColor);
    }

    @Test
    void hashiramaScreenFollowsTheSyncedState() {
        String out = play("key K", "click 370 170", "frame");
        assertTrue(out.contains("text \"You don't carry Hashirama's cells\"") && out.contains("Analyze a Hashirama sample"), out);
        // Once the cell is used, the synced flag changes the text and the lab hint disappears.
        out = more("esc", "give sharingan:celula_hashirama", "use", "key K", "click 370 170", "frame");
        assertTrue(out.contains("text \"Hashirama's cells live in you\"") && !out.contains("Analyze a"), out);
    }

    @Test
    void faceLayerDrawsEachPlayerWithItsOwnLayout() {
        ClientLayout.reset();
        play("give sharingan:sharingan_2", "use", "tick 100", "join Bob", "as Bob give sharingan:sharingan_3", "as Bob use", "as Bob tick 100");
        more(EYES_ON);
        // Bob opens his own eyes through the screen, so both players have eyes to draw.
        more("as Bob key K", "as Bob click 320 150", "as Bob esc");
        // The server sets Bob's layout to dx 1 and y -2; the following tick carries it to the
        // client.
        capture(() -> SharinganLogic.setLayout(player("Bob"), 1f, -2f, 1f, 1f, -2f, true));
        String out = more("tick", "frame");
        // Each player's eye texture follows their own stage: eye_2 for Dev and eye_3 for Bob.
        assertTrue(out.contains("player Dev\ndraw entity_cutout_no_cull sharingan:textures/gui/eye_2.png"), out);
        assertTrue(out.contains("player Bob\ndraw entity_cutout_no_cull sharingan:textures/gui/eye_3.png"), out);
        // The quad centre is the layout offset divided by 16: 2.15 / 16 ≈ 0.134 across and -3.5 /
        // 16 ≈ -0.219 up.
        assertArrayEquals(new float[]{2.15f / 16, -3.5f / 16}, quadCentre(out, "player Dev"), 0.006f);
        assertArrayEquals(new float[]{1f / 16, -2f / 16}, quadCentre(out, "player Bob"), 0.006f);
    }

    @Test
    void loggingOutClearsTheFaces() {
        play("give sharingan:sharingan_1", "use", "tick 100");
        more(EYES_ON);
        // A nonzero entry means the client holds face data for Dev.
        assertNotEquals(0, ClientFace.get(dev().getUUID()));
        var id = dev().getUUID();
        // Stopping the client clears the face table, so the stored id then reads 0.
        capture(Main::stop);
        assertEquals(0, ClientFace.get(id));
    }
}
