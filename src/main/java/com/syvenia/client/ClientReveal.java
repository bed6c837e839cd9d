/*
 * Keeps a map from entity id to a wall-clock expiry, filled by add and emptied by clear. At each
 * AFTER_SKY render stage it sets the glow bit on every listed entity the client level currently
 * holds. Once an entry's time has passed, the bit is cleared and the entry removed.
 */
package com.syvenia.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

/**
 * Holds an outline glow on entities revealed by the server until their
 * expiry time passes, then turns it off again.
 */
@EventBusSubscriber(modid = "sharingan", value = Dist.CLIENT)
public final class ClientReveal {
    private ClientReveal() {}

    /**
     * Index 0 is the entity shared-flags byte, and 0x40 is its glowing bit.
     */
    private static final EntityDataAccessor<Byte> FLAGS =
            new EntityDataAccessor<>(0, EntityDataSerializers.BYTE);
    private static final byte GLOW = 0x40;

    private static final Map<Integer, Long> UNTIL = new HashMap<>();

    public static void add(List<Integer> ids, int seconds) {
        // Multiplying by 1000L keeps the sum in long arithmetic. Re-adding an id replaces its
        // earlier expiry.
        long end = System.currentTimeMillis() + seconds * 1000L;
        for (int id : ids) UNTIL.put(id, end);
    }

    public static void clear() { UNTIL.clear(); }

    private static void setGlow(Entity e, boolean on) {
        byte b = e.getEntityData().get(FLAGS);
        byte n = on ? (byte) (b | GLOW) : (byte) (b & ~GLOW);
        // Entity data is written only when the bit actually changes.
        if (n != b) e.getEntityData().set(FLAGS, n);
    }

    @SubscribeEvent
    public static void frame(RenderLevelStageEvent e) {
        if (e.getStage() != RenderLevelStageEvent.Stage.AFTER_SKY
                || UNTIL.isEmpty()) return;
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) return;
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<Integer, Long>> it = UNTIL.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Long> w = it.next();
            boolean expired = now >= w.getValue();
            Entity ent =
                    level.getEntity(w.getKey());
            if (ent != null) setGlow(ent, !expired);
            // An expired entry is removed even when its entity is not loaded, in which case its
            // bit is left as it was.
            if (expired) it.remove();
        }
    }
}
