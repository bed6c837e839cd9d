// Stand-in for Minecraft's SimpleContainerData: an array of menu numbers.
package net.minecraft.world.inventory;

public class SimpleContainerData implements ContainerData {
    private final int[] values;

    public SimpleContainerData(int n) { values = new int[n]; }

    @Override public int get(int i) { return values[i]; }
    @Override public void set(int i, int v) { values[i] = v; }
    @Override public int getCount() { return values.length; }
}
