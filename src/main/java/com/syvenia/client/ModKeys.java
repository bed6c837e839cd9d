/*
 * Polls the mod's key mappings once per client tick. The screen key opens SharinganScreen, and
 * each skill key sends an ActionPayload carrying its slot index to the server, which decides
 * whether anything happens. Nothing is polled while there is no player, such as on the title
 * screen.
 */
package com.syvenia.client;

import com.syvenia.net.ActionPayload;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/** Teclas do mod: K abre a tela do olho, Z X C V lançam as habilidades 0..3. */
@EventBusSubscriber(modid = "sharingan", value = Dist.CLIENT)
public final class ModKeys {
    private ModKeys() {}

    private static final String CATEGORY = "key.categories.sharingan";
    // Key codes of letters are their upper-case character codes.
    public static final KeyMapping SCREEN = new KeyMapping("key.sharingan.screen", 'K', CATEGORY);
    public static final KeyMapping[] SKILLS = {
            new KeyMapping("key.sharingan.skill1", 'Z', CATEGORY),
            new KeyMapping("key.sharingan.skill2", 'X', CATEGORY),
            new KeyMapping("key.sharingan.skill3", 'C', CATEGORY),
            new KeyMapping("key.sharingan.skill4", 'V', CATEGORY)
    };

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post e) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        while (SCREEN.consumeClick()) mc.setScreen(new SharinganScreen());
        for (int i = 0; i < SKILLS.length; i++) {
            while (SKILLS[i].consumeClick()) PacketDistributor.sendToServer(new ActionPayload(i));
        }
    }
}
