/*
 * Defines the server-to-client packet that carries a player UUID with five floats and a flag. Net
 * forwards these unchanged to ClientFace.setLayout, and a hand-written codec writes the fields in
 * order.
 */
package com.syvenia.net;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server -> client: the pattern layout of a player. */
public record LayoutPayload(UUID uuid, float dx, float y, float half, float dx2, float y2, boolean front) implements CustomPacketPayload {
    public static final Type<LayoutPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("sharingan", "layout"));

    /**
     * The writer and the reader must keep the same order: uuid, dx, y, half, dx2, y2, front. The
     * reader relies on Java evaluating constructor arguments left to right, so swapping two writes
     * would silently swap fields rather than fail.
     */
    public static final StreamCodec<ByteBuf, LayoutPayload> CODEC = StreamCodec.of(
            (buf, v) -> {
                UUIDUtil.STREAM_CODEC.encode(buf, v.uuid());
                buf.writeFloat(v.dx());
                buf.writeFloat(v.y());
                buf.writeFloat(v.half());
                buf.writeFloat(v.dx2());
                buf.writeFloat(v.y2());
                buf.writeBoolean(v.front());
            },
            buf -> new LayoutPayload(UUIDUtil.STREAM_CODEC.decode(buf), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readBoolean()));

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
