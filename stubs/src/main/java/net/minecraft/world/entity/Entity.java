// Stand-in for Minecraft's Entity: id, position, synced flags and attached data.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;

public class Entity {
    private static int nextId = 1;
    /** Byte 0 of the synced data: bit 0x40 is the outline glow. */
    private static final EntityDataAccessor<Byte> DATA_SHARED_FLAGS_ID = new EntityDataAccessor<>(0, EntityDataSerializers.BYTE);

    private int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    public int tickCount;
    private boolean removed, invulnerable, noGravity, silent;
    protected final SynchedEntityData entityData = new SynchedEntityData();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        entityData.define(DATA_SHARED_FLAGS_ID, (byte) 0);
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID id) { uuid = id; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public MinecraftServer getServer() { return level.getServer(); }
    public SynchedEntityData getEntityData() { return entityData; }
    public DamageSources damageSources() { return new DamageSources(); }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float r) { yRot = r; }
    public void setXRot(float r) { xRot = r; }
    public Vec3 position() { return new Vec3(x, y, z); }
    /**
     * The partial tick is ignored here, while Minecraft interpolates from the previous tick's
     * position.
     */
    public Vec3 getPosition(float partialTick) { return position(); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public float getBbHeight() { return type.height; }
    public float getBbWidth() { return type.width; }
    public float getEyeHeight() { return getBbHeight() * 0.85f; }
    public Vec3 getEyePosition() { return position().add(0, getEyeHeight(), 0); }

    public AABB getBoundingBox() {
        double w = getBbWidth() / 2;
        return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }

    /** The unit vector the entity faces, from its yaw and pitch. */
    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public void moveTo(double x, double y, double z, float yaw, float pitch) {
        setPos(x, y, z);
        yRot = yaw;
        xRot = pitch;
    }

    public double distanceToSqr(double px, double py, double pz) {
        return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz);
    }

    public double distanceToSqr(Entity e) { return distanceToSqr(e.x, e.y, e.z); }

    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    /**
     * Only sets the flag here, while Minecraft also takes the entity out of its level.
     */
    public void discard() { removed = true; }
    /**
     * Always false here, while Minecraft reads the invisible bit of the shared flags.
     */
    public boolean isInvisible() { return false; }
    public boolean isSpectator() { return false; }
    /**
     * Always false here, while Minecraft checks the crouching pose.
     */
    public boolean isCrouching() { return false; }
    public boolean isCurrentlyGlowing() { return (entityData.get(DATA_SHARED_FLAGS_ID) & 0x40) != 0; }
    public void setInvulnerable(boolean b) { invulnerable = b; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setNoGravity(boolean b) { noGravity = b; }
    public void setSilent(boolean b) { silent = b; }

    public String getScoreboardName() { return uuid.toString(); }
    /**
     * Gives the type name and id here, while Minecraft gives the custom name or the type's display
     * name.
     */
    public Component getName() { return Component.literal(type.getName() + "#" + id); }

    public boolean hurt(DamageSource source, float amount) { return false; }

    public void tick() { tickCount++; }

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) attachments.computeIfAbsent(type.get(), t -> t.create());
    }

    /** As NeoForge when a player respawns: the attachments marked copyOnDeath are copied to the new entity. */
    public void copyAttachmentsOnDeath(Entity to) {
        attachments.forEach((t, v) -> { if (t.copyOnDeath) to.attachments.put(t, t.copy(v, level().registryAccess())); });
    }
}
