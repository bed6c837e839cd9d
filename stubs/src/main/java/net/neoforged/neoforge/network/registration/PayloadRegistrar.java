// Stand-in for NeoForge's PayloadRegistrar: keeps each payload's codec and handler by id and direction.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public record Entry<T>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {}

    /** Keyed by "client:" or "server:" (the receiving side) and the payload id. */
    public static final Map<String, Entry<?>> ENTRIES = new HashMap<>();

    public final String version;

    public PayloadRegistrar(String version) { this.version = version; }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        ENTRIES.put("client:" + type.id(), new Entry<>(codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        ENTRIES.put("server:" + type.id(), new Entry<>(codec, handler));
        return this;
    }
}
