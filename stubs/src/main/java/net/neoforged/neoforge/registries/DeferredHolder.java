// Stand-in for NeoForge's DeferredHolder: a registry entry filled when the registries are.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceLocation id;
    T value;

    DeferredHolder(ResourceLocation id) { this.id = id; }

    public ResourceLocation getId() { return id; }

    @Override
    public T get() {
        // Throws IllegalStateException here; NeoForge's unbound holder throws
        // NullPointerException.
        if (value == null) throw new IllegalStateException("Registry entry not present: " + id);
        return value;
    }

    @Override public R value() { return get(); }
}
