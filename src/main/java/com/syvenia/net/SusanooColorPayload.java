/*
 * Defines the client-to-server packet that holds one packed colour integer. Net masks it to 24
 * bits, stores it in the sender's data and resyncs that player.
 */
package com.syvenia.net;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client -> server: set the player's Susanoo tint (packed 0xRRGGBB). */
public record SusanooColorPayload(int rgb) implements CustomPacketPayload {
    public static final Type<SusanooColorPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("sharingan", "susanoo_color"));

    /**
     * With only one field, the VarInt codec is mapped straight onto the record. Colours above
     * 0x1FFFFF take four bytes on the wire.
     */
    public static final StreamCodec<ByteBuf, SusanooColorPayload> CODEC =
            ByteBufCodecs.VAR_INT.map(SusanooColorPayload::new, SusanooColorPayload::rgb);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
