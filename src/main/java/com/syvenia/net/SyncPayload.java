/*
 * Carries a player's whole serialized state from server to client as one compound tag. The codec
 * wraps and unwraps the tag, and TYPE names the sharingan:sync channel.
 */
package com.syvenia.net;

import io.netty.buffer.ByteBuf;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server -> client: the player's whole serialized SharinganData. */
public record SyncPayload(CompoundTag tag) implements CustomPacketPayload {
    public static final Type<SyncPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("sharingan", "sync"));

    /**
     * Each sync carries the full tag, so ClientNet.handleSync can load it straight into the client
     * copy without merging.
     */
    public static final StreamCodec<ByteBuf, SyncPayload> CODEC =
            ByteBufCodecs.COMPOUND_TAG.map(SyncPayload::new, SyncPayload::tag);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
