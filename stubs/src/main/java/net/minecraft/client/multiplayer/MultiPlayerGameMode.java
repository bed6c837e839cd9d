// Stand-in for Minecraft's MultiPlayerGameMode: sends menu button clicks to the server.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class MultiPlayerGameMode {
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        var server = ServerLifecycleHooks.getCurrentServer();
        ServerPlayer sp = server.getPlayerList().getPlayer(Minecraft.getInstance().player.getUUID());
        // Queued straight onto the server, where the game sends a packet.
        server.tasks.add(() -> {
            if (sp.containerMenu != null && sp.containerMenu.containerId == containerId) sp.containerMenu.clickMenuButton(sp, buttonId);
        });
    }
}
