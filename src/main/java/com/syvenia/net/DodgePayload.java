/*
 * Defines the server-to-client packet that carries a single player UUID; Net hands it to
 * DodgeGhosts.add on the main thread.
 */
package com.syvenia.net;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Server -> client: show dodge ghosts for the player with {@code uuid}.
 */
public record DodgePayload(UUID uuid) implements CustomPacketPayload {
    public static final Type<DodgePayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("sharingan", "dodge"));

    /**
     * One-field composite: the accessor supplies the UUID when encoding, and the record
     * constructor rebuilds the payload from it when decoding.
     */
    public static final StreamCodec<ByteBuf, DodgePayload> CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC,
            DodgePayload::uuid,
            DodgePayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
