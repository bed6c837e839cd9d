// Stand-in for Minecraft's WalkAnimationState: limb swing position and speed.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float position, speed;

    public float position() { return position; }
    public float speed() { return speed; }
}
