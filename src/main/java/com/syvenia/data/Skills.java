package com.syvenia.data;

import net.minecraft.network.chat.MutableComponent;

/** Nomes (chaves de tradução) e custos das habilidades, por tipo de olho. */
public final class Skills {
    private Skills() {}

    /** Chakra cost of slots 0..2 (Amaterasu, reveal, crows) by type 0..8; row 0 is no type. */
    public static final int[][] CHAKRA = {
            {0, 0, 0},
            {40, 25, 30}, {35, 25, 35}, {45, 30, 30}, {40, 20, 35},
            {30, 20, 25}, {45, 25, 35}, {35, 25, 30}, {30, 20, 25}
    };

    /**
     * Keys are "side." plus 0, 1 or 2.
     */
    public static MutableComponent sideName(int side) { return Tx.t("side." + side); }

    public static MutableComponent typeName(int type) { return Tx.t("type." + type); }

    /** Kinds 5 and 8. */
    public static MutableComponent eternalName(int kind) { return Tx.t("eternal." + kind); }

    public static MutableComponent stageName(SharinganData d) {
        // Negative stages also read as none.
        if (d.stage <= 0) return Tx.t("stage.none");
        if (d.stage <= 3) return Tx.t("stage.tomoe", d.stage);
        if (d.stage == 4) return Tx.t("name.mk", typeName(d.type));
        // Stage 5 and up. The shown transplant code only reaches stage 5 with type 5 or 8, the two
        // eternal names.
        return eternalName(d.type);
    }

    /** Slot 3 is Susanoo; the others are named by slot, whatever the type. */
    public static MutableComponent name(int type, int slot) {
        return slot == 3 ? Tx.t("skill.susanoo") : Tx.t("skill." + slot);
    }
}
