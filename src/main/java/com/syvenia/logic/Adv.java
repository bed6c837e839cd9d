/*
 * Awards the mod's advancements from a player's SharinganData and records the eye types reached in
 * a bitmask that unlocks a final advancement.
 */
package com.syvenia.logic;

import com.syvenia.data.SharinganData;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/** Concessão das advancements do mod. */
public final class Adv {
    private Adv() {}

    public static void grant(ServerPlayer p, String id) {
        // Does nothing when the player has no server or the advancement id is not loaded.
        if (p.getServer() == null) return;
        AdvancementHolder h = p.getServer().getAdvancements()
                .get(ResourceLocation.fromNamespaceAndPath("sharingan", id));
        if (h != null) p.getAdvancements().award(h, "done");
    }

    /** Concede o que couber ao estado atual e atualiza a máscara de tipos vistos. */
    public static void check(ServerPlayer p, SharinganData d) {
        grant(p, "root");
        if (d.uchiha) grant(p, "uchiha");
        if (d.stage >= 1) grant(p, "awaken_1");
        if (d.stage >= 2) grant(p, "tomoe_2");
        if (d.stage >= 3) grant(p, "tomoe_3");
        if (d.stage >= 4) grant(p, "mangekyou");
        if (d.stage >= 5) grant(p, "eternal");
        if (d.blind) grant(p, "blind");

        // Bit n marks type n as seen at stage 4, e.g. type 3 sets 0b1000. Stage 5 or more sets bit
        // 0, which the all_eyes test ignores because it needs only bits 1 to 4.
        if (d.stage == 4 && d.type >= 1 && d.type <= 4) {
            d.seenTypes |= 1 << d.type;
        }
        if (d.stage >= 5) d.seenTypes |= 1;
        if ((d.seenTypes & 0b11110) == 0b11110) grant(p, "all_eyes");
    }
}
