// Stand-in for Minecraft's EntityDataSerializers.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    private EntityDataSerializers() {}

    /**
     * Carries no codec, unlike Minecraft's.
     */
    public static final EntityDataSerializer<Byte> BYTE = new EntityDataSerializer<>() {};
}
