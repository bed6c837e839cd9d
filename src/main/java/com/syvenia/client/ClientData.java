package com.syvenia.client;

import com.syvenia.data.SharinganData;

/** Guarda local (cliente) do último SharinganData recebido do servidor. */
public final class ClientData {
    private ClientData() {}

    /**
     * Single shared instance, updated in place, so screens that read it always see the latest
     * received values.
     */
    public static final SharinganData DATA = new SharinganData();
}
