/*
 * Wires the client side of the mod into NeoForge. On the mod bus it registers the screen and skill
 * key mappings, binds the lab menu type to LabScreen, adds a FaceLayer to each player renderer and
 * adds two full-screen GUI layers. The nested Connection class listens on the game bus instead.
 * The order of the GUI layers matters: each registerAboveAll call puts its layer over every layer
 * registered before it.
 */
package com.syvenia.client;

import com.syvenia.registry.ModRegistries;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/** Registros do cliente: teclas, tela do laboratório, camada do rosto e camadas da HUD. */
@EventBusSubscriber(modid = "sharingan", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {
    private ClientSetup() {}

    @SubscribeEvent
    public static void keys(RegisterKeyMappingsEvent e) {
        e.register(ModKeys.SCREEN);
        // Each mapping is listed under the mod's key category in the controls screen. The array
        // order is the slot index that ModKeys sends.
        for (KeyMapping k : ModKeys.SKILLS) e.register(k);
    }

    @SubscribeEvent
    public static void screens(RegisterMenuScreensEvent e) {
        e.register(ModRegistries.LAB_MENU.get(), LabScreen::new);
    }

    @SubscribeEvent
    public static void layers(EntityRenderersEvent.AddLayers e) {
        // Both the wide and the slim player renderer draw the eyes.
        for (PlayerSkin.Model m : e.getSkins()) {
            // getSkin can return a renderer that is not a PlayerRenderer, so the pattern match
            // skips it instead of casting.
            if (e.getSkin(m) instanceof PlayerRenderer r) r.addLayer(new FaceLayer(r));
        }
    }

    @SubscribeEvent
    public static void guiLayers(RegisterGuiLayersEvent e) {
        // The tint goes under the HUD so the numbers stay readable.
        e.registerAboveAll(ResourceLocation.fromNamespaceAndPath("sharingan", "vision"), ClientOverlay::renderVision);
        e.registerAboveAll(ResourceLocation.fromNamespaceAndPath("sharingan", "hud"), ClientOverlay::renderHud);
    }

    /** Game-bus side: the connection's start and end. */
    @EventBusSubscriber(modid = "sharingan", value = Dist.CLIENT)
    public static final class Connection {
        private Connection() {}

        @SubscribeEvent
        public static void loggingIn(ClientPlayerNetworkEvent.LoggingIn e) { ClientLayout.publish(); }

        @SubscribeEvent
        public static void loggingOut(ClientPlayerNetworkEvent.LoggingOut e) {
            // Both clear calls run on every logout, before any later login publishes again.
            ClientFace.clear();
            ClientReveal.clear();
        }
    }
}
