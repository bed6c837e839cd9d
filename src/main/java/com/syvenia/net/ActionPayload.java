/*
 * Sends one action code from client to server as a single var-int. The codec maps the int to the
 * record and back, and TYPE names the sharingan:action channel the payload is routed by.
 */
package com.syvenia.net;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client -> server: 0..2 cast a skill, 3 Susanoo, 10 eyes on/off, 20 buy a chakra upgrade. */
public record ActionPayload(int action) implements CustomPacketPayload {
    public static final Type<ActionPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("sharingan", "action"));

    /**
     * VAR_INT fits any code from 0 to 127 in one byte, which covers every listed action.
     */
    public static final StreamCodec<ByteBuf, ActionPayload> CODEC =
            ByteBufCodecs.VAR_INT.map(ActionPayload::new, ActionPayload::action);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
