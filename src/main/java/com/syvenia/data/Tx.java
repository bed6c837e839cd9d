/*
 * Builds translatable text under the "sharingan." key prefix, optionally styled with a chat
 * formatting; args fill the translation's placeholders.
 */
package com.syvenia.data;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/** Traduções: chaves com o prefixo "sharingan.". */
public final class Tx {
    private Tx() {}

    public static MutableComponent t(String key, Object... args) {
        return Component.translatable("sharingan." + key, args);
    }

    public static MutableComponent t(ChatFormatting color, String key, Object... args) {
        return Component.translatable("sharingan." + key, args).withStyle(color);
    }
}
