package com.syvenia.data;

import com.syvenia.registry.ModRegistries;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.util.INBTSerializable;

/** Estado do Sharingan de um jogador: anexado ao jogador no servidor, copiado para o cliente. */
public class SharinganData implements INBTSerializable<CompoundTag> {
    /** Max chakra by stage 0..5; stages 4 and 5 keep the stage-3 pool that the chakra tree's labels count from. */
    public static final float[] POOL = {0, 100, 150, 200, 200, 200};
    /** XP levels each of the five chakra upgrades costs, in order. */
    public static final int[] UPGRADE_LEVELS = {5, 10, 15, 20, 30};
    /** Ticks of every 20 that mobs near the player lose, by level 0..5. */
    public static final int[] SLOW_TICKS = {0, 2, 3, 4, 6, 8};
    /**
     * Dodge chance by level 0..5; level is 0 whenever the eyes are off, so closed eyes never
     * dodge. At level 5 it is 35%.
     */
    private static final float[] DODGE = {0f, 0.10f, 0.15f, 0.20f, 0.30f, 0.35f};
    /** XP to reach the next stage, by stage 0..2; stage 3 and up grow by points instead. */
    private static final int[] XP_NEEDED = {0, 100, 250};
    public static final float HASHIRAMA_CHAKRA = 150f;
    /** Chakra per second: drained while the eyes are on (more with Susanoo), regained while off. */
    public static final float DRAIN = 2f, SUSANOO_DRAIN = 6f, REGEN = 4f;

    /** 0 none, 1..3 tomoe, 4 mangekyou, 5 eternal. */
    public int stage;
    /** 1 Itachi, 2 Sasuke, 3 Obito, 4 Shisui, 5 eternal, 6 Madara, 7 Izuna, 8 eternal Madara. */
    public int type;
    /** 0 both eyes, 1 right, 2 left. */
    public int eyeSide;
    /**
     * pointsEarned counts chakra points won, chakraUp those spent on upgrades; their difference is
     * what can still be spent.
     */
    public int xp, chakraUp, pointsEarned, pointXp, seenTypes;
    public float chakra, strain;
    /** Seconds until the next dodge may happen. */
    public float dodgeCd;
    public boolean active, blind, uchiha, hashirama, susanooOn;
    /**
     * Must match the fallback in deserializeNBT, so new and loaded data start with the same color.
     */
    public int susanooColor = 0x7366FF;
    /** Ticks left per skill slot 0..3. */
    public int[] cooldowns = new int[4];

    public static SharinganData get(ServerPlayer sp) { return sp.getData(ModRegistries.SHARINGAN_DATA); }

    /**
     * The per-level tables are indexed by this, not by stage: 0 when the eyes are off, whatever
     * the stage.
     */
    public int level() { return active ? stage : 0; }

    public boolean eyesActive() { return level() > 0; }

    /**
     * Example: stage 3, two upgrades and Hashirama give 200 + 264 + 150 = 614.
     */
    public float maxChakra() { return POOL[stage] + 132f * chakraUp + (hashirama ? HASHIRAMA_CHAKRA : 0f); }

    public float chakraFraction() {
        float max = maxChakra();
        // A zero pool (stage 0, no upgrades, no cell) gives 0 instead of dividing by zero.
        return max > 0 ? chakra / max : 0f;
    }

    public float drainPerSecond() { return eyesActive() ? DRAIN + (susanooOn ? SUSANOO_DRAIN : 0f) : 0f; }

    public int secondsLeft() {
        float drain = drainPerSecond();
        // Truncated: 120 chakra at 8 per second (eyes plus Susanoo) gives 15 seconds. 0 when
        // nothing drains.
        return drain > 0 ? (int) (chakra / drain) : 0;
    }

    /**
     * 0 from stage 3 on, where points replace stage XP. XP_NEEDED is read only for stages 0..2.
     */
    public int xpNeeded() { return stage < 3 ? XP_NEEDED[stage] : 0; }

    public int pointsAvailable() { return pointsEarned - chakraUp; }

    /**
     * Valid only for chakraUp 0..4; index 5 is past the table, so callers check chakraUp < 5
     * first.
     */
    public int nextUpgradeCost() { return UPGRADE_LEVELS[chakraUp]; }

    public float dodgeChance() { return DODGE[level()]; }

    /** Chakra cost factor: outsiders to the clan pay half again. */
    public float penalty() { return uchiha ? 1f : 1.5f; }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag t = new CompoundTag();
        t.putInt("stage", stage);
        t.putInt("type", type);
        t.putInt("eyeSide", eyeSide);
        t.putInt("xp", xp);
        t.putInt("chakraUp", chakraUp);
        t.putInt("pointsEarned", pointsEarned);
        t.putInt("pointXp", pointXp);
        t.putInt("seenTypes", seenTypes);
        t.putFloat("chakra", chakra);
        t.putFloat("strain", strain);
        t.putFloat("dodgeCd", dodgeCd);
        t.putBoolean("active", active);
        t.putBoolean("blind", blind);
        t.putBoolean("uchiha", uchiha);
        t.putBoolean("hashirama", hashirama);
        t.putBoolean("susanooOn", susanooOn);
        t.putInt("susanooColor", susanooColor);
        t.putIntArray("cooldowns", cooldowns);
        return t;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag t) {
        // Missing keys read as 0 or false, so an empty tag gives a player with no eyes.
        stage = t.getInt("stage");
        type = t.getInt("type");
        eyeSide = t.getInt("eyeSide");
        xp = t.getInt("xp");
        chakraUp = t.getInt("chakraUp");
        pointsEarned = t.getInt("pointsEarned");
        pointXp = t.getInt("pointXp");
        seenTypes = t.getInt("seenTypes");
        chakra = t.getFloat("chakra");
        strain = t.getFloat("strain");
        dodgeCd = t.getFloat("dodgeCd");
        active = t.getBoolean("active");
        blind = t.getBoolean("blind");
        uchiha = t.getBoolean("uchiha");
        hashirama = t.getBoolean("hashirama");
        susanooOn = t.getBoolean("susanooOn");
        // A tag saved without a color keeps the default rather than 0.
        susanooColor = t.contains("susanooColor") ? t.getInt("susanooColor") : 0x7366FF;
        int[] cd = t.getIntArray("cooldowns");
        // Any other length is replaced, so slots 0..3 can always be indexed.
        cooldowns = cd.length == 4 ? cd : new int[4];
    }
}
