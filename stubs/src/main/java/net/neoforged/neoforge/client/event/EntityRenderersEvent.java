// Stand-in for NeoForge's EntityRenderersEvent: only AddLayers, for the two player renderers.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    /**
     * Holds player renderers only; NeoForge's AddLayers also gives entity-type renderers and
     * models.
     */
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<PlayerSkin.Model, EntityRenderer<?>> skins;

        public AddLayers(Map<PlayerSkin.Model, EntityRenderer<?>> skins) { this.skins = skins; }

        public Set<PlayerSkin.Model> getSkins() { return skins.keySet(); }

        @SuppressWarnings("unchecked")
        public <R extends EntityRenderer<?>> R getSkin(PlayerSkin.Model model) { return (R) skins.get(model); }
    }
}
