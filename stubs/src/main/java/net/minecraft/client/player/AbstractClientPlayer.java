// Stand-in for Minecraft's AbstractClientPlayer: a player as the client sees it, with a skin.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    private static final PlayerSkin STEVE = new PlayerSkin(
            ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/player/wide/steve.png"), PlayerSkin.Model.WIDE);

    protected AbstractClientPlayer(ClientLevel level, Player source) {
        super(level, source.getUUID(), source.getScoreboardName());
        setId(source.getId());
    }

    /**
     * Always Steve with the wide model; Minecraft gives the player's own skin.
     */
    public PlayerSkin getSkin() { return STEVE; }

    /** Takes the server player's place and rotation, as the network would. */
    public void copyPosition(Player p) {
        moveTo(p.getX(), p.getY(), p.getZ(), p.getYRot(), p.getXRot());
        yBodyRot = p.getYRot();
        yHeadRot = p.getYRot();
        experienceLevel = p.experienceLevel;
        tickCount = p.tickCount;
    }
}
