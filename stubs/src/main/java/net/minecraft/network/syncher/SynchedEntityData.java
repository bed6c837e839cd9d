// Stand-in for Minecraft's SynchedEntityData: an entity's synced values by index.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private final Map<Integer, Object> values = new HashMap<>();

    public <T> void define(EntityDataAccessor<T> key, T value) { values.put(key.id(), value); }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) { return (T) values.get(key.id()); }

    /**
     * Sets the value without marking it dirty for syncing, as Minecraft's does.
     */
    public <T> void set(EntityDataAccessor<T> key, T value) { values.put(key.id(), value); }
}
