/*
 * Plays the mod end to end through Play: each test opens a world with play, feeds further lines
 * with more, then checks the printed output and Dev's SharinganData. Several tests write data
 * fields such as stage, chakra, strain, eyeSide or hashirama between steps to reach a state
 * quickly, so each assertion relies on the lines before it having run in the same world. A later
 * play call runs Main.start again for a new world. EYES_ON opens the eyes, and the same key K,
 * click and escape sequence on open eyes closes them, as the strain and face tests show.
 */
package com.syvenia;

import static com.syvenia.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import com.syvenia.logic.SharinganLogic;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ambient.Bat;

import org.junit.jupiter.api.Test;

/** The eyes on, the skills and the server loop, played in the stand-in host. */
class ServerLoopTest {
    @Test
    void eyesDrainChakraWhileOnAndCloseWhenItRunsOut() {
        // Without an awakened eye the screen's button only refuses, and the item given next is
        // what lets the eyes open.
        assertTrue(play(EYES_ON).contains("[action bar] You have no Sharingan"));
        play("give sharingan:sharingan_1", "use", "tick 2000");
        assertEquals(100f, data().chakra, "refills up to the pool");
        more(EYES_ON);
        float c = data().chakra;
        String out = more("tick 100", "frame");
        // A hundred ticks cost 10 chakra, so the drain at stage 1 is 0.1 a tick.
        assertEquals(c - 10f, data().chakra, 0.01f);
        // The timer follows that rate: 89 chakra at 0.1 a tick lasts 890 ticks, which is 44.5 s at
        // 20 ticks a second and shows as 0:44.
        assertTrue(out.contains("text \"● Sharingan 1 Tomoe\"") && out.contains("Chakra 89/100  (0:44)")
                && out.contains("Mob ticks 18/20 (-2)") && out.contains("Dodge 10% ready"), out);
        // A thousand ticks at 0.1 would cost 100, more than is left, so the eyes must close along
        // the way.
        out = more("tick 1000");
        assertTrue(out.contains("[action bar] Out of chakra: the eyes close"));
        assertFalse(data().active);
        assertTrue(more("frame").contains("text \"○ Sharingan 1 Tomoe (closed)\""));
    }

    @Test
    void damageWithOpenEyesRaisesTheStageThenEarnsPoints() {
        play("give sharingan:sharingan_1", "use", "tick 100");
        // This first hit lands while the eyes are still closed.
        int z = spawned(more("spawn minecraft:zombie 0 0 2"));
        more("hit " + z + " 50");
        assertEquals(0, data().xp, "closed eyes learn nothing");
        more(EYES_ON);
        z = spawned(more("spawn minecraft:zombie 0 0 2"));
        String out = more("hit " + z + " 100");
        assertTrue(out.contains("[chat] Your eyes grow: Sharingan 2 Tomoe") && out.contains("[Second Tomoe]"), out);
        // Writing the stage skips the growth steps, and the 2100 hit must overshoot the point cap:
        // exactly five points show and pointXp stays 0.
        data().stage = 3;
        z = spawned(more("spawn minecraft:zombie 0 0 2"));
        out = more("hit " + z + " 2100");
        assertEquals(5, count(out, "[action bar] Chakra point earned"));
        assertEquals(5, data().pointsEarned);
        assertEquals(0, data().pointXp, "nothing is kept past the fifth point");
    }

    @Test
    void skillsPayStartTheirCooldownAndAreRefused() {
        play("give sharingan:sharingan_3", "use", "tick 300");
        more(EYES_ON);
        assertTrue(more("key Z").contains("[action bar] Skills need the Mangekyō"));
        // This play call starts another world, where the item passes the Mangekyō check but leaves
        // the eyes closed.
        play("give sharingan:olho_itachi", "use", "tick 1500");
        assertTrue(more("key Z").contains("[action bar] Open your eyes first"));
        more(EYES_ON);
        assertTrue(more("key Z").contains("[action bar] Nothing in sight"));
        int z = spawned(more("spawn minecraft:zombie 0 0 6"));
        float c = data().chakra;
        // Looking at the zombie gives Z its target, which was missing when the cast was refused
        // above.
        String out = more("look " + z, "key Z");
        assertTrue(out.contains("[action bar] Amaterasu burns zombie#" + z));
        assertEquals(c - 60f - 0.2f, data().chakra, 0.01f, "40 x 1.5 outside the clan");
        assertEquals(200 - 1, data().cooldowns[0]);
        // After 20 more ticks, 199 less 20 leaves 179 ticks, about 9 seconds, which is the wait
        // the refusal shows.
        out = more("tick 20", "key Z");
        assertTrue(out.contains("takes 2.0 damage (onFire)") && out.contains("[action bar] Not ready: 9s"), out);
        out = more("key X", "frame");
        assertTrue(out.contains("[action bar] 1 revealed") && out.contains("outline zombie#" + z), out);
        out = more("key C", "tick 40");
        assertTrue(out.contains("[action bar] 6 crows take flight") && out.contains("(indirectMagic)"), out);
        // Lowering chakra below V's 75 makes the cost check refuse.
        data().chakra = 10;
        assertTrue(more("key V").contains("[action bar] Needs 75 chakra"));
        // The crows are counted as bats within 20 blocks of Dev.
        List<Bat> crows = dev().level().getEntitiesOfClass(Bat.class, dev().getBoundingBox().inflate(20), b -> true);
        assertEquals(6, crows.size());
        // Stopping inside capture keeps the shutdown's prints out of later output, and by then
        // every crow must be removed.
        capture(Main::stop);
        assertTrue(crows.stream().allMatch(Entity::isRemoved), "no crow stays in the saved world");
        play("give sharingan:olho_sasuke", "use", "tick 1500");
        more(EYES_ON);
        // X starts Reveal's cooldown, and EYES_ON then toggles the eyes. Over 400 ticks the HUD
        // must reach ready rather than stop with a second left.
        more("key X");
        more(EYES_ON);
        assertTrue(more("tick 400", "frame").contains("[X] Reveal (38): ready"), "the last second reaches the HUD");
    }

    @Test
    void susanooTintsDrainsMoreAndNeedsBothEyes() {
        play("give sharingan:olho_itachi", "use", "tick 1500");
        more(EYES_ON);
        // The fill over the whole 640x360 GUI is Susanoo's tint.
        String out = more("key V", "frame");
        assertTrue(out.contains("[action bar] Susanoo!") && out.contains("fill 0,0..640,360 #207366FF")
                && out.contains("[V] Susanoo (75): on"), out);
        assertTrue(dev().hasEffect(MobEffects.DAMAGE_RESISTANCE));
        float c = data().chakra;
        more("tick 20");
        // With Susanoo on, 20 ticks cost 8 chakra, which is 0.4 a tick.
        assertEquals(c - 8f, data().chakra, 0.01f);
        assertTrue(more("key V").contains("[action bar] Susanoo released"));
        assertFalse(data().susanooOn);
        // With eyeSide set to 1, the same key is refused for want of both eyes.
        data().eyeSide = 1;
        assertTrue(more("key V").contains("[action bar] Susanoo needs both eyes"));
    }

    @Test
    void strainBlindsAtAHundredAndFallsWithTheEyesClosed() {
        play("give sharingan:olho_itachi", "use", "tick 1500");
        more(EYES_ON);
        more("tick 200");
        // Two hundred open-eye ticks give 10 strain, 0.05 a tick.
        assertEquals(10f, data().strain, 0.5f);
        data().hashirama = true;
        more("tick 200");
        // Another 200 ticks add only 5 once hashirama is set.
        assertEquals(15f, data().strain, 0.5f, "half with Hashirama");
        int z = spawned(more("spawn minecraft:zombie 0 0 5"));
        more("look " + z, "key Z");
        // The cast's strain is halved as well, so it adds 2.5.
        assertEquals(17.5f, data().strain, 0.5f, "a cast's too");
        // Starting just under 100, two ticks push strain over, and it is held at exactly 100.
        data().strain = 99.99f;
        String out = more("tick 2", "frame");
        assertTrue(out.contains("[chat] The strain takes your sight...") && out.contains("[The Price of Power]"), out);
        assertTrue(out.contains(" [BLIND]") && out.contains("fill 0,0..640,360 #D2000000"), out);
        assertEquals(100f, data().strain);
        // This sequence closes the eyes, and strain then falls by about 2 over these ticks.
        more("key K", "click 320 150", "esc", "tick 17");
        assertEquals(98f, data().strain, 0.2f);
    }

    @Test
    void openEyesDodgeAndTheOthersSeeTheAfterimage() {
        play("give sharingan:olho_eterno", "use", "tick 1500", "join Bob");
        more(EYES_ON);
        String out = "";
        // Dodging is by chance, so rounds of hits repeat up to 40 times. out keeps only the last
        // round, the one that dodged, so it must hold no damage line for Dev.
        for (int i = 0; i < 40 && !out.contains("Dodged!"); i++) out = more("hurt 1", "tick 10");
        assertTrue(out.contains("[action bar] Dodged!") && out.contains("[net -> Bob] DodgePayload"), out);
        assertFalse(out.contains("Dev takes 1.0"));
        assertTrue(more("frame").contains("Dodge 35% (3s)"));
        more("as Bob give sharingan:olho_eterno", "as Bob use", "as Bob tick 1500", "as Bob key K", "as Bob click 320 150", "as Bob esc");
        out = "";
        // Bob is hit until he dodges, so Dev's next frame must draw his afterimage.
        for (int i = 0; i < 40 && !out.contains("Dodged!"); i++) out = more("as Bob hurt 1", "tick 10");
        assertTrue(more("frame").contains("afterimage.png\nmodel player at"), "Bob's afterimage on Dev's screen");
    }

    @Test
    void visionOutlinesByChakraAndMarksTheMobAfterThePlayer() {
        // Bob uses his eye but never opens it.
        play("give sharingan:sharingan_1", "use", "tick 200", "join Bob", "as Bob give sharingan:sharingan_2", "as Bob use");
        more(EYES_ON);
        String out = more("spawn minecraft:zombie 0 0 3", "tick 10", "frame");
        assertTrue(out.contains("outline Bob dark_gray"), out);
        assertTrue(out.contains("line box") && out.contains("draw debug_quads\n  vertex"), out);
    }

    @Test
    void mobsNearOpenEyesSkipTicks() {
        play("give sharingan:sharingan_3", "use", "tick 300");
        Entity z = dev().level().getEntity(spawned(more("spawn minecraft:zombie 0 0 3")));
        int t0 = z.tickCount;
        more("tick 40");
        // With the eyes closed the zombie gets every tick.
        assertEquals(40, z.tickCount - t0);
        more(EYES_ON);
        t0 = z.tickCount;
        more("tick 40");
        assertEquals(32, z.tickCount - t0, "4 of every 20 at stage 3");
    }

    @Test
    void theFaceReachesEveryPlayerAndGoesWithTheEyes() {
        play("give sharingan:olho_itachi", "use", "tick 100", "join Bob");
        String out = more(EYES_ON);
        int code = SharinganLogic.faceCode(dev(), data());
        // Only the low four bits of the face code are compared here.
        assertEquals(4, code & 0xF);
        assertTrue(out.contains("[net -> Bob] FacePayload[uuid=" + dev().getUUID() + ", code=" + code + "]"), out);
        assertTrue(more("frame").contains("draw entity_cutout_no_cull sharingan:textures/gui/eye_itachi.png"));
        // A player who joins later still gets the current face.
        assertTrue(more("join Cy").contains("[net -> Cy] FacePayload[uuid=" + dev().getUUID() + ", code=" + code + "]"));
        out = more("key K", "click 320 150", "esc");
        // Closing the eyes sends code 0 to the other players.
        assertTrue(out.contains("[net -> Bob] FacePayload[uuid=" + dev().getUUID() + ", code=0]"), out);
    }

    @Test
    void hashiramaKeepsItsEffects() {
        play("give sharingan:celula_hashirama", "use", "tick 300");
        // The cell gives 28 max health, Haste and a 150 chakra pool.
        assertEquals(28f, dev().getMaxHealth());
        assertTrue(dev().hasEffect(MobEffects.DIG_SPEED));
        assertEquals(150f, data().maxChakra());
        // A stage 2 eye, a death and a respawn follow, and the stage, the cell and its health
        // bonus must all survive them.
        more("give sharingan:sharingan_2", "use", "hurt 100", "respawn", "tick 20");
        assertEquals(List.of(2, true, 28f), List.of(data().stage, data().hashirama, dev().getMaxHealth()), "kept after death");
    }
}
