// Stand-in for Minecraft's Camera: the eye of the local player, looking along its yaw.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class Camera {
    private final Entity entity;

    public Camera(Entity entity) { this.entity = entity; }

    public Vec3 getPosition() { return entity.getEyePosition(); }

    /**
     * Always straight up; Minecraft's up vector tilts with the camera's pitch.
     */
    public Vector3f getUpVector() { return new Vector3f(0, 1, 0); }

    public Vector3f getLeftVector() {
        Vec3 look = entity.getLookAngle();
        return new Vector3f((float) look.z, 0, (float) -look.x).normalize();
    }
}
