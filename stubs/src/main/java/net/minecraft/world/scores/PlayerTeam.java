// Stand-in for Minecraft's PlayerTeam: a named team with a colour.
package net.minecraft.world.scores;

import net.minecraft.ChatFormatting;

public class PlayerTeam {
    private final String name;
    /**
     * Minecraft's default is RESET.
     */
    private ChatFormatting color = ChatFormatting.WHITE;

    public PlayerTeam(String name) { this.name = name; }

    public String getName() { return name; }
    public void setColor(ChatFormatting c) { color = c; }
    public ChatFormatting getColor() { return color; }
}
