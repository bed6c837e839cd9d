// Stand-in for Minecraft's PlayerRenderer: draws the player model, then each layer.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

public class PlayerRenderer extends EntityRenderer<AbstractClientPlayer>
        implements RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private final PlayerModel<AbstractClientPlayer> model;
    private final List<RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>> layers = new ArrayList<>();

    public PlayerRenderer(boolean slim) { model = new PlayerModel<>(new ModelPart(), slim); }

    @Override public PlayerModel<AbstractClientPlayer> getModel() { return model; }

    public boolean addLayer(RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer) { return layers.add(layer); }

    /**
     * Prints a name line and runs each layer with fixed light and zero limb swing; the game's
     * renderer also draws the posed model.
     */
    public void render(AbstractClientPlayer player, PoseStack ps, MultiBufferSource buffers) {
        System.out.println("player " + player.getScoreboardName());
        for (var layer : layers) layer.render(ps, buffers, 0xF000F0, player, 0, 0, 1, player.tickCount, 0, player.getXRot());
    }
}
