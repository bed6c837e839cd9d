// Stand-in for NeoForge's AttachmentType: data attached to an entity, made on first use.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    public final boolean copyOnDeath;

    private AttachmentType(Supplier<T> defaultValue, boolean copyOnDeath) {
        this.defaultValue = defaultValue;
        this.copyOnDeath = copyOnDeath;
    }

    public T create() { return defaultValue.get(); }

    public static <S extends CompoundTag, T extends INBTSerializable<S>> Builder<T> serializable(Supplier<T> defaultValue) {
        return new Builder<>(defaultValue);
    }

    public static final class Builder<T> {
        private final Supplier<T> defaultValue;
        private boolean copyOnDeath;

        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

        public Builder<T> copyOnDeath() { copyOnDeath = true; return this; }

        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue, copyOnDeath); }
    }
}
