/*
 * Exercises the items, the lab block and the chakra potions through scripted play. Each test gives
 * or holds an item, uses it, and then checks the server copy through data(), the client copy
 * through ClientData.DATA, the inventory or the printed output. half builds an eye stack that
 * holds a single side. tooltip flattens a stack's name and hover lines into one " | "-separated
 * string, so whole tooltips can be compared exactly.
 */
package com.syvenia;

import static com.syvenia.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import com.syvenia.client.ClientData;
import com.syvenia.data.SharinganData;
import com.syvenia.logic.EyeItem;
import com.syvenia.logic.LabBlockEntity;
import com.syvenia.logic.LabMenu;
import com.syvenia.logic.SharinganItem;
import com.syvenia.logic.SharinganLogic;
import com.syvenia.registry.ModRegistries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

/** The items' jobs, played in the stand-in host. */
class ItemsTest {
    /**
     * Side 0 reads as both eyes and side 1 as the right eye; side 2 is the half that completes a
     * pair.
     */
    private static ItemStack half(int kind, int side) {
        ItemStack s = new ItemStack(ModRegistries.eyeItem(kind));
        EyeItem.setSide(s, side);
        return s;
    }

    private static String tooltip(ItemStack s) {
        List<Component> tip = new ArrayList<>();
        // The empty context and NORMAL flag give the tooltip as it looks without advanced tooltips
        // turned on.
        s.getItem().appendHoverText(s, Item.TooltipContext.EMPTY, tip, TooltipFlag.NORMAL);
        return s.getHoverName().getString() + " | " + String.join(" | ", tip.stream().map(Component::getString).toList());
    }

    @Test
    void eyeTransplantSetsTheEyesAndHandsBackTheOldOnes() {
        String out = play("give sharingan:sharingan_2", "use", "give sharingan:olho_obito", "use");
        assertTrue(out.contains("got 1 Mangekyō Sharingan of Obito (both eyes)"), out);
        // Obito's eyes set stage 4, type 3 and side 0, meaning both eyes.
        assertEquals(List.of(4, 3, 0), List.of(data().stage, data().type, data().eyeSide));
        // The replaced tier-2 eyes come back as one sharingan_2 item.
        assertEquals(1, dev().getInventory().countItem(ModRegistries.sharinganItem(2)));
        more("give sharingan:olho_shisui", "use");
        assertEquals(1, dev().getInventory().countItem(ModRegistries.eyeItem(3)), "Obito's eyes come back");
    }

    @Test
    void halvesJoinAndItachiWithSasukeGivesTheEternalEyes() {
        play();
        assertEquals("Mangekyō Sharingan of Itachi (right eye) | Holds: right eye | Use the other half to join both eyes"
                + " | One eye alone can't call Susanoo | Right-click to implant | Your current eyes come back as an item",
                tooltip(half(1, 1)));
        // Using the right half alone sets side 1, and using the matching half next joins them into
        // side 0.
        hold(half(1, 1));
        more("use");
        assertEquals(1, data().eyeSide);
        hold(half(1, 2));
        more("use");
        assertEquals(List.of(4, 1, 0), List.of(data().stage, data().type, data().eyeSide));
        more("give sharingan:olho_sasuke", "use");
        // Sasuke's eyes over Itachi's joined pair give the eternal eyes: stage 5, type 5.
        assertEquals(List.of(5, 5, 0), List.of(data().stage, data().type, data().eyeSide));
        // Joins use up the held items and hand nothing back.
        assertTrue(dev().getInventory().isEmpty(), "a join displaces nothing");
        play("give sharingan:olho_izuna", "use", "give sharingan:olho_madara", "use");
        // Izuna's eyes followed by Madara's give stage 5 and type 8.
        assertEquals(List.of(5, 8), List.of(data().stage, data().type));
        assertEquals("Madara's Eternal Mangekyō Sharingan (both eyes)", half(8, 0).getHoverName().getString());
    }

    @Test
    void newEyesClearStrainButOnlyTheEternalEyesEndTheBlackout() {
        play("give sharingan:olho_obito", "use");
        // Forces maximum strain and blindness before the swaps.
        data().strain = 100;
        data().blind = true;
        String out = more("give sharingan:olho_itachi", "use", "frame");
        // Non-eternal eyes reset strain to 0 but leave the blind flag, as the full-screen black
        // fill shows.
        assertEquals(0f, data().strain);
        assertTrue(out.contains(" [BLIND]") && out.contains("fill 0,0..640,360 #FF000000"), out);
        out = more("give sharingan:olho_sasuke", "use", "frame");
        assertTrue(out.contains("[Eternal Light]") && !out.contains("[BLIND]") && !out.contains("#FF000000"), out);
    }

    @Test
    void tierEyesCarryTheirXpAndSideBothWays() {
        play();
        // A tier-1 stack carrying 40 XP on the right side.
        hold(SharinganItem.make(1, 40, 1));
        more("use");
        assertEquals(List.of(1, 40, 1), List.of(data().stage, data().xp, data().eyeSide));
        hold(SharinganItem.make(1, 10, 2));
        more("use");
        // Joining the left half keeps the 40 XP already held, ignores the 10 the stack carries,
        // and turns side to 0.
        assertEquals(List.of(1, 40, 0), List.of(data().stage, data().xp, data().eyeSide));
        more("give sharingan:sharingan_3", "use");
        assertEquals(3, data().stage);
        ItemStack back = dev().getMainHandItem();
        // Equipping tier 3 hands back tier 1 with its 40 XP. Outside the clan, its tooltip adds
        // the 50% chakra surcharge.
        assertEquals("Sharingan 1 Tomoe (both eyes) | Holds: both eyes | Right-click to equip this stage | Your current eyes"
                + " come back as an item | Stored XP: 40 | Outside the Uchiha clan, skills cost 50% more chakra", tooltip(back));
    }

    @Test
    void emblemJoinsTheClanOnce() {
        String out = play("give sharingan:emblema_uchiha", "use", "give sharingan:emblema_uchiha", "use");
        // The second use is refused, so the join message appears exactly once.
        assertEquals(1, count(out, "[chat] You joined the Uchiha clan!"));
        assertTrue(out.contains("[advancement] Dev has made the advancement [Uchiha Blood]"));
        assertTrue(out.contains("[sound] block.beacon.power_select"));
        assertTrue(out.contains("[action bar] You are already an Uchiha"));
        // Two emblems were given: the first is used up, and the refused second stays.
        assertEquals(1, dev().getInventory().countItem(ModRegistries.UCHIHA_EMBLEM.get()));
        assertTrue(data().uchiha && ClientData.DATA.uchiha);
    }

    @Test
    void sasukesSwordHas500UsesAndTakesIronOnly() {
        String out = play("give sharingan:espada_sasuke");
        assertTrue(out.contains("got 1 Sasuke's Sword, durability 500\n  Forged for lightning; repaired with iron ingots"), out);
        ItemStack sword = dev().getMainHandItem();
        // Only iron ingots count as repair material; gold does not.
        assertTrue(sword.getItem().isValidRepairItem(sword, new ItemStack(Items.IRON_INGOT)));
        assertFalse(sword.getItem().isValidRepairItem(sword, new ItemStack(Items.GOLD_INGOT)));
    }

    @Test
    void hashiramaCellIsForGoodAndOnce() {
        // Two cells are given; the second use is refused, so one remains.
        String out = play("give sharingan:celula_hashirama 2", "use", "use");
        assertTrue(out.contains("[chat] Hashirama's cells take root in you!"));
        assertTrue(out.contains("[action bar] Hashirama's cells already live in you"));
        assertTrue(data().hashirama);
        assertEquals(1, dev().getInventory().countItem(ModRegistries.HASHIRAMA_CELL.get()));
    }

    @Test
    void labTurnsASampleAndFiveRequestsIntoACell() {
        // Clicking start before the lab is placed, and again with an empty input, must not start
        // an analysis.
        String out = play("click 320 160", "place sharingan:laboratorio_analise 1 0 0", "open 1 0 0", "click 320 160", "tick");
        assertTrue(out.contains("[screen] Analysis Lab"));
        assertFalse(out.contains("[sound] block.beacon.activate"), "no start without a sample");
        // With a sample moved in, 320,160 starts a 30-second analysis.
        out = more("give sharingan:amostra_hashirama", "shift 30", "click 320 160", "frame");
        assertTrue(out.contains("[sound] block.beacon.activate") && out.contains("text \"Analyzing... 30s\""), out);
        // 600 ticks at 20 per second is 30 seconds, enough to finish the first analysis.
        more("tick 600");
        LabMenu menu = (LabMenu) Minecraft.getInstance().player.containerMenu;
        // Five rounds: each round asks for the item at requestIndex, the script gives and moves it
        // in, and the counter reaches step/5.
        for (int step = 1; step <= 5; step++) {
            assertEquals(LabBlockEntity.WAITING, menu.state());
            Item want = LabBlockEntity.askable(menu.requestIndex());
            out = more("frame", "give " + want, "shift 30");
            assertTrue(out.contains("(" + step + "/5)"), out);
        }
        more("tick 600");
        LabBlockEntity lab = (LabBlockEntity) dev().level().getBlockEntity(new BlockPos(1, 64, 0));
        assertTrue(lab.getItem(LabBlockEntity.OUTPUT).is(ModRegistries.HASHIRAMA_CELL.get()));
        // The output slot refuses any inserted item, so only the finished cell fills it.
        assertFalse(lab.canPlaceItem(LabBlockEntity.OUTPUT, new ItemStack(Items.COAL)), "no hopper fills the output that FINAL replaces");
        assertTrue(more("frame").contains("text \"Idle\""));
        // A sample waits, but the cell still fills the output.
        out = more("give sharingan:amostra_hashirama", "shift 30", "click 320 160");
        // A new sample does not start while the cell still sits in the output.
        assertFalse(out.contains("[sound] block.beacon.activate"));
        LabBlockEntity copy = new LabBlockEntity(lab.getBlockPos(), lab.getBlockState());
        // A save and load through NBT must reproduce the lab exactly; null registries suffice for
        // this state.
        copy.loadWithComponents(lab.saveWithoutMetadata(null), null);
        assertEquals(lab.saveWithoutMetadata(null), copy.saveWithoutMetadata(null));
    }

    @Test
    void chakraPotionsBrewAndRestoreUpToThePool() {
        // Amethyst on awkward brews chakra, glowstone on chakra brews the strong potion, and
        // glowstone on awkward brews nothing.
        String out = play("brew minecraft:awkward minecraft:amethyst_shard", "brew sharingan:chakra minecraft:glowstone_dust",
                "brew minecraft:awkward minecraft:glowstone_dust", "give sharingan:sharingan_3", "use");
        assertTrue(out.contains("brewed Potion of Chakra (sharingan:chakra)"));
        assertTrue(out.contains("brewed Potion of Chakra (sharingan:strong_chakra)"));
        assertTrue(out.contains("nothing brews"));
        float before = data().chakra;
        more("drink sharingan:chakra");
        // Amplifier 0 restores 30% of the 200 pool, which is 60. The assertion also expects the
        // extra 0.2.
        assertEquals(before + 60f + 0.2f, data().chakra, 0.01f);
        more("drink sharingan:strong_chakra", "drink sharingan:strong_chakra");
        // Two strong potions at 60% each would pass 200, but the total stops at the pool.
        assertEquals(200f, data().chakra, 0.01f);
    }

    @Test
    void chakraUpgradeIsBoughtFromTheTreeWithAPointAndLevels() {
        // Node 1 of the tree sits right above its centre (320, 170).
        String[] clickNode1 = {"key K", "click 260 170", "click 320 112", "esc"};
        String out = play("give sharingan:sharingan_3", "use");
        out = more(clickNode1);
        assertTrue(out.contains("[action bar] No free chakra point"), out);
        data().pointsEarned = 1;
        // Holding a point but no levels is refused with the level price.
        assertTrue(more(clickNode1).contains("[action bar] Needs 5 XP levels"));
        dev().experienceLevel = 7;
        out = more(clickNode1);
        // 7 levels minus the 5 paid leaves 2, and upgrade 1 raises max chakra to 332.
        assertTrue(out.contains("[action bar] Chakra upgrade 1/5: max chakra 332"), out);
        assertEquals(List.of(1, 2), List.of(data().chakraUp, dev().experienceLevel));
        // Node 1 is already owned and only the next node is clickable, so nothing is bought.
        assertFalse(more(clickNode1).contains("[action bar]"), "only the next node is bought");
        play("give sharingan:olho_itachi", "use");
        data().pointsEarned = 1;
        dev().experienceLevel = 5;
        // Stage-4 eyes still reach the tree and buy the same upgrade.
        assertTrue(more(clickNode1).contains("max chakra 332"), "stage 4 buys what the tree shows");
        play("give sharingan:sharingan_2", "use");
        data().pointsEarned = 1;
        dev().experienceLevel = 30;
        // At stage 2, clicks on the tree do nothing even with enough points and levels.
        assertFalse(more(clickNode1).contains("[action bar]"), "the tree is locked below stage 3");
        // Calling action 20 directly below stage 3 gets the stage refusal.
        assertTrue(capture(() -> SharinganLogic.handleAction(dev(), 20)).contains("Chakra upgrades need 3 tomoe"));
        data().stage = 3;
        data().chakraUp = 5;
        // chakraUp 5 is the last upgrade, so action 20 is refused.
        assertTrue(capture(() -> SharinganLogic.handleAction(dev(), 20)).contains("All chakra upgrades are bought"));
    }

    @Test
    void stateReachesTheClientAndSurvivesNbt() {
        play("give sharingan:olho_itachi", "use", "give sharingan:emblema_uchiha", "use", "tick 3");
        SharinganData d = data();
        d.cooldowns[2] = 77;
        d.susanooColor = 0x123456;
        SharinganData copy = new SharinganData();
        // A round trip through NBT with a null registry lookup must keep every field, including
        // cooldowns and colour.
        copy.deserializeNBT(null, d.serializeNBT(null));
        assertEquals(d.serializeNBT(null), copy.serializeNBT(null));
        // Three ticks are enough for the sync to put stage, type and clan into the client copy.
        assertEquals(List.of(4, 1, true), List.of(ClientData.DATA.stage, ClientData.DATA.type, ClientData.DATA.uchiha));
    }

    @Test
    void advancementsFollowTheStages() {
        String out = play("give sharingan:olho_itachi", "use", "give sharingan:olho_obito", "use",
                "give sharingan:olho_shisui", "use");
        assertTrue(out.contains("[Mature Eyes]") && out.contains("[Mangekyō]"));
        assertFalse(out.contains("[Every Pattern]"));
        out = more("give sharingan:olho_sasuke", "use");
        assertTrue(out.contains("[Every Pattern]"));
        // Each advancement is granted once, so a later stage does not repeat Mangekyō.
        assertFalse(out.contains("[Mangekyō]"), "granted once");
        assertTrue(more("give sharingan:olho_itachi", "use").contains("[Eternal Light]"));
    }
}
