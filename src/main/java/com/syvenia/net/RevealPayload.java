/*
 * Defines the server-to-client packet that lists entity ids with a duration in seconds, which Net
 * passes to ClientReveal.add.
 */
package com.syvenia.net;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server -> client: reveal these entity ids for N seconds. */
public record RevealPayload(List<Integer> ids, int seconds) implements CustomPacketPayload {
    public static final Type<RevealPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("sharingan", "reveal"));

    /**
     * The list is written as a VarInt length followed by one VarInt per id, and the seconds come
     * after it. An empty list costs a single zero byte.
     */
    public static final StreamCodec<ByteBuf, RevealPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT.apply(ByteBufCodecs.list()), RevealPayload::ids,
            ByteBufCodecs.VAR_INT, RevealPayload::seconds,
            RevealPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
