// Stand-in for Minecraft's PotionBrewing: potion + ingredient mixes.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;

public class PotionBrewing {
    private record Mix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {}

    private final List<Mix> mixes;

    private PotionBrewing(List<Mix> mixes) { this.mixes = mixes; }

    /** The potion that the ingredient brews from the input, or null when no mix matches. */
    public Holder<Potion> mix(Holder<Potion> input, Item ingredient) {
        for (Mix m : mixes) if (m.from.value() == input.value() && m.ingredient == ingredient) return m.to;
        return null;
    }

    public static class Builder {
        private final List<Mix> mixes = new ArrayList<>();

        public void addMix(Holder<Potion> from, Item ingredient, Holder<Potion> to) { mixes.add(new Mix(from, ingredient, to)); }

        public PotionBrewing build() { return new PotionBrewing(mixes); }
    }
}
