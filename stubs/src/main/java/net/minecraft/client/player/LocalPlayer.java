// Stand-in for Minecraft's LocalPlayer: the player this client plays.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, Player source) { super(level, source); }
}
