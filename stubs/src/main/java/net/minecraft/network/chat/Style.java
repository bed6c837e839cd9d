// Stand-in for Minecraft's Style: the colour and boldness of a text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(TextColor color, boolean bold) {
    public static final Style EMPTY = new Style(null, false);

    public Style withColor(TextColor c) { return new Style(c, bold); }

    public Style applyFormat(ChatFormatting f) {
        return f == ChatFormatting.BOLD ? new Style(color, true) : new Style(TextColor.fromRgb(f.getColor()), bold);
    }
}
