// Stand-in for Minecraft's CompoundTag: named values, written to bytes for the network.
package net.minecraft.nbt;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putInt(String k, int v) { values.put(k, v); }
    public void putFloat(String k, float v) { values.put(k, v); }
    public void putBoolean(String k, boolean v) { values.put(k, (byte) (v ? 1 : 0)); }
    public void putString(String k, String v) { values.put(k, v); }
    /**
     * The array is copied going in and coming out, whereas Minecraft's tag holds the caller's
     * array itself.
     */
    public void putIntArray(String k, int[] v) { values.put(k, v.clone()); }
    public Tag put(String k, Tag v) { values.put(k, v); return v; }

    public int getInt(String k) { return values.get(k) instanceof Number n ? n.intValue() : 0; }
    public float getFloat(String k) { return values.get(k) instanceof Number n ? n.floatValue() : 0f; }
    public boolean getBoolean(String k) { return getInt(k) != 0; }
    public String getString(String k) { return values.get(k) instanceof String s ? s : ""; }
    public int[] getIntArray(String k) { return values.get(k) instanceof int[] a ? a.clone() : new int[0]; }
    public CompoundTag getCompound(String k) { return values.get(k) instanceof CompoundTag t ? t : new CompoundTag(); }
    public boolean contains(String k) { return values.containsKey(k); }
    public Set<String> getAllKeys() { return values.keySet(); }

    public CompoundTag copy() {
        CompoundTag t = new CompoundTag();
        values.forEach((k, v) -> t.values.put(k, v instanceof CompoundTag c ? c.copy() : v instanceof int[] a ? a.clone() : v));
        return t;
    }

    /**
     * Equal when the text forms match, where Minecraft compares the stored tags.
     */
    @Override public boolean equals(Object o) { return o instanceof CompoundTag t && toString().equals(t.toString()); }
    @Override public int hashCode() { return toString().hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        values.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':')
                .append(v instanceof int[] a ? java.util.Arrays.toString(a) : v));
        return sb.append('}').toString();
    }

    // Wire form: per entry a type byte, the key, the value; type 0 ends the tag.
    public void write(ByteBuf buf) {
        // Unlike Minecraft's network form, the outer tag has no leading type byte, and strings are
        // plain UTF-8 rather than modified UTF-8.
        values.forEach((k, v) -> {
            buf.writeByte(v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof Float ? 5 : v instanceof String ? 8 : v instanceof CompoundTag ? 10 : 11);
            writeString(buf, k);
            if (v instanceof Byte b) buf.writeByte(b);
            else if (v instanceof Integer i) buf.writeInt(i);
            else if (v instanceof Float f) buf.writeFloat(f);
            else if (v instanceof String s) writeString(buf, s);
            else if (v instanceof CompoundTag c) c.write(buf);
            else { int[] a = (int[]) v; buf.writeInt(a.length); for (int x : a) buf.writeInt(x); }
        });
        buf.writeByte(0);
    }

    /**
     * Reads with no size or depth limit, unlike Minecraft's NbtAccounter.
     */
    public static CompoundTag read(ByteBuf buf) {
        CompoundTag t = new CompoundTag();
        for (int type = buf.readByte(); type != 0; type = buf.readByte()) {
            String k = readString(buf);
            t.values.put(k, switch (type) {
                case 1 -> buf.readByte();
                case 3 -> buf.readInt();
                case 5 -> buf.readFloat();
                case 8 -> readString(buf);
                case 10 -> read(buf);
                default -> { int[] a = new int[buf.readInt()]; for (int i = 0; i < a.length; i++) a[i] = buf.readInt(); yield a; }
            });
        }
        return t;
    }

    private static void writeString(ByteBuf buf, String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        buf.writeShort(b.length);
        buf.writeBytes(b);
    }

    private static String readString(ByteBuf buf) {
        byte[] b = new byte[buf.readUnsignedShort()];
        buf.readBytes(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
