// Stand-in for Minecraft's ServerPlayer: the server's player, whose messages and menus go to its client.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    private static int nextMenuId;
    private final PlayerAdvancements advancements = new PlayerAdvancements(this);

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, String name) { super(level, uuid, name); }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    public PlayerAdvancements getAdvancements() { return advancements; }

    /** True when this player's client is the one the host plays. */
    public boolean hasLocalClient() {
        Minecraft mc = Minecraft.getInstance();
        return mc.player != null && mc.player.getUUID().equals(getUUID());
    }

    /** What this player's client shows; a player without a client here has it printed as received. */
    public void show(String what, Component c) {
        System.out.println("[" + what + (hasLocalClient() ? "" : " -> " + getScoreboardName()) + "] " + c.getString());
    }

    @Override public void displayClientMessage(Component message, boolean actionBar) { show(actionBar ? "action bar" : "chat", message); }

    public void sendSystemMessage(Component message) { show("chat", message); }

    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        int id = ++nextMenuId;
        // A menu already open is not closed, and a null menu still gets an id; Minecraft closes
        // the open one and returns empty.
        AbstractContainerMenu menu = provider.createMenu(id, getInventory(), this);
        containerMenu = menu;
        Component title = provider.getDisplayName();
        if (hasLocalClient()) Minecraft.getInstance().tasks.add(() -> MenuScreens.create(menu.getType(), Minecraft.getInstance(), id, title));
        else show("menu", title);
        return OptionalInt.of(id);
    }
}
