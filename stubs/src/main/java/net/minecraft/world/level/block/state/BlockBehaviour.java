// Stand-in for Minecraft's BlockBehaviour: only its Properties.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public static class Properties {
        float strength;

        public static Properties of() { return new Properties(); }

        public Properties strength(float s) { strength = s; return this; }
    }
}
