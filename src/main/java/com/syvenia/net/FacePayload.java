/*
 * Defines the server-to-client packet that pairs a player UUID with an integer code, which Net
 * passes to ClientFace.set on the main thread.
 */
package com.syvenia.net;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server -> client: the face code of a player. */
public record FacePayload(UUID uuid, int code) implements CustomPacketPayload {
    public static final Type<FacePayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("sharingan", "face"));

    /**
     * The UUID is written first and the code second, as a VarInt, and both are read back in that
     * order. A code from 0 to 127 takes one byte, while a negative code takes five.
     */
    public static final StreamCodec<ByteBuf, FacePayload> CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, FacePayload::uuid,
            ByteBufCodecs.VAR_INT, FacePayload::code,
            FacePayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
