// Stand-in for Minecraft's FeatureFlagSet: the experiments a thing needs (none here).
package net.minecraft.world.flag;

public final class FeatureFlagSet {}
