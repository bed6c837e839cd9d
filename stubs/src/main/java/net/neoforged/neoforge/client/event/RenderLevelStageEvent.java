// Stand-in for NeoForge's RenderLevelStageEvent: one stage of drawing the world.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.neoforged.bus.api.Event;

public class RenderLevelStageEvent extends Event {
    public static final class Stage {
        public static final Stage AFTER_SKY = new Stage(), AFTER_ENTITIES = new Stage(), AFTER_PARTICLES = new Stage();
    }

    private final Stage stage;
    private final Camera camera;
    private final PoseStack poseStack = new PoseStack();

    public RenderLevelStageEvent(Stage stage, Camera camera) {
        this.stage = stage;
        this.camera = camera;
    }

    public Stage getStage() { return stage; }
    public Camera getCamera() { return camera; }
    public PoseStack getPoseStack() { return poseStack; }
    /**
     * Always DeltaTracker.ONE here; NeoForge passes the frame's real tracker.
     */
    public DeltaTracker getPartialTick() { return DeltaTracker.ONE; }
}
