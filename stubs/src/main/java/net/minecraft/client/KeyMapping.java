// Stand-in for Minecraft's KeyMapping: a named key binding that counts presses.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    /** Every registered mapping, in registration order. */
    public static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name, category;
    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** The bound key as the player reads it, e.g. "K". */
    public Component getTranslatedKeyMessage() { return Component.literal(String.valueOf((char) keyCode)); }

    /**
     * The scan code is ignored; Minecraft uses it for unknown keys.
     */
    public boolean matches(int keyCode, int scanCode) { return keyCode == this.keyCode; }

    public void click() { clickCount++; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
