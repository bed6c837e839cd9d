// Stand-in for Minecraft's MenuScreens: the screen made for each menu type on the client.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
    private MenuScreens() {}

    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }

    public static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    /** The client's copy of the menu, opened in its registered screen. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> void create(MenuType<T> type, Minecraft mc, int id, Component title) {
        var ctor = (ScreenConstructor<T, ?>) SCREENS.get(type);
        // This throws on an unregistered menu type, where Minecraft only logs a warning.
        if (ctor == null) throw new IllegalStateException("No screen registered for menu " + title.getString());
        T menu = type.create(id, mc.player.getInventory());
        mc.player.containerMenu = menu;
        mc.setScreen(ctor.create(menu, mc.player.getInventory(), title));
    }
}
