package com.syvenia.net;

import com.syvenia.client.ClientData;

import net.minecraft.client.Minecraft;

/** Client side of the sync: the received state replaces the client's copy in place. */
public final class ClientNet {
    private ClientNet() {}

    public static void handleSync(SyncPayload payload) {
        // Without a level there is no registry access to read with; the next sync fills it.
        if (Minecraft.getInstance().level == null) return;
        // Reads into the existing DATA object rather than swapping it, so code holding that
        // reference sees the new state.
        ClientData.DATA.deserializeNBT(Minecraft.getInstance().level.registryAccess(), payload.tag());
    }
}
