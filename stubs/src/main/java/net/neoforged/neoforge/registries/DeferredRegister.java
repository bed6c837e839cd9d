// Stand-in for NeoForge's DeferredRegister: entries made and registered on RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    /**
     * The same name twice gives two entries here; NeoForge throws on a duplicate name.
     */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        DeferredHolder<T, I> h = new DeferredHolder<>(ResourceLocation.fromNamespaceAndPath(namespace, name));
        entries.put(h, supplier);
        return h;
    }

    @SuppressWarnings("unchecked")
    public void register(IEventBus bus) {
        // A second call adds a second listener; NeoForge throws.
        bus.addListener(RegisterEvent.class, e -> entries.forEach((h, s) ->
                ((DeferredHolder<T, T>) h).value = registry.register(h.getId(), s.get())));
    }
}
