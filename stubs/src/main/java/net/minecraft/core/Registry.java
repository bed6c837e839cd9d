// Stand-in for Minecraft's Registry: values by id, kept in the order they were registered.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        // A repeated id replaces the earlier value, while Minecraft's registries refuse a
        // duplicate key.
        byId.put(id, value);
        return value;
    }

    public T get(ResourceLocation id) { return byId.get(id); }

    public ResourceLocation getKey(T value) {
        for (var e : byId.entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }
}
