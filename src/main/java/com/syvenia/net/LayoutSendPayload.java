/*
 * Defines the client-to-server packet that holds the same five floats and flag as LayoutPayload,
 * but no UUID. Net takes the sender from the connection and passes the values to
 * SharinganLogic.setLayout.
 */
package com.syvenia.net;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client -> server: set my pattern layout. */
public record LayoutSendPayload(float dx, float y, float half, float dx2, float y2, boolean front) implements CustomPacketPayload {
    public static final Type<LayoutSendPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("sharingan", "layout_send"));

    /**
     * The field pairs follow component order. Each float takes four bytes and the flag takes one,
     * so the body is always 21 bytes.
     */
    public static final StreamCodec<ByteBuf, LayoutSendPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, LayoutSendPayload::dx,
            ByteBufCodecs.FLOAT, LayoutSendPayload::y,
            ByteBufCodecs.FLOAT, LayoutSendPayload::half,
            ByteBufCodecs.FLOAT, LayoutSendPayload::dx2,
            ByteBufCodecs.FLOAT, LayoutSendPayload::y2,
            ByteBufCodecs.BOOL, LayoutSendPayload::front,
            LayoutSendPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
