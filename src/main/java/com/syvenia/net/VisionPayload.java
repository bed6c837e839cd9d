/*
 * Defines the server-to-client packet that pairs entity ids with integer percentages, which Net
 * passes to ClientVision.setVision.
 */
package com.syvenia.net;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server -> client: vision percentages for the given entity ids. */
public record VisionPayload(List<Integer> ids, List<Integer> pcts) implements CustomPacketPayload {
    public static final Type<VisionPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("sharingan", "vision"));

    /**
     * Each list is written with its own VarInt length followed by VarInt elements. The codec does
     * not compare the two sizes, so lists of different lengths decode without error.
     */
    public static final StreamCodec<ByteBuf, VisionPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT.apply(ByteBufCodecs.list()), VisionPayload::ids,
            ByteBufCodecs.VAR_INT.apply(ByteBufCodecs.list()), VisionPayload::pcts,
            VisionPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
