// Stand-in for Minecraft's ByteBufCodecs: the basic codecs over Netty buffers.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buf, v) -> {
        int x = v;
        // Seven bits a byte, the high bit set while more follow.
        while ((x & ~0x7F) != 0) { buf.writeByte((x & 0x7F) | 0x80); x >>>= 7; }
        buf.writeByte(x);
    }, buf -> {
        int x = 0, shift = 0, b;
        // Reads on without the five-byte cap that Minecraft's VarInt decoder enforces.
        do { b = buf.readByte(); x |= (b & 0x7F) << shift; shift += 7; } while ((b & 0x80) != 0);
        return x;
    });
    StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, CompoundTag> COMPOUND_TAG = StreamCodec.of((buf, t) -> t.write(buf), CompoundTag::read);

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> StreamCodec.of((buf, list) -> {
            VAR_INT.encode(buf, list.size());
            for (V v : list) codec.encode(buf, v);
        }, buf -> {
            int n = VAR_INT.decode(buf);
            List<V> list = new ArrayList<>(n);
            for (int i = 0; i < n; i++) list.add(codec.decode(buf));
            return list;
        });
    }
}
