package com.syvenia;

import com.syvenia.registry.ModRegistries;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/** Entrada do mod: registra itens, blocos, efeitos, poções, menus e os dados do jogador. */
@Mod("sharingan")
public class SharinganMod {
    /**
     * Everything the mod registers hangs on the mod bus, so it is handed over once, when the mod
     * is constructed.
     */
    public SharinganMod(IEventBus modBus) {
        ModRegistries.register(modBus);
    }
}
