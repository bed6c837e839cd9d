// Stand-in for NeoForge's AttachmentType: data attached to an entity, made on first use.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    public final boolean copyOnDeath;

    private AttachmentType(Supplier<T> defaultValue, boolean copyOnDeath) {
        this.defaultValue = defaultValue;
        this.copyOnDeath = copyOnDeath;
    }

    public T create() { return defaultValue.get(); }

    /** As NeoForge copies a serializable attachment: written to a tag, read into a fresh default value. */
    @SuppressWarnings("unchecked")
    public Object copy(Object value, HolderLookup.Provider provider) {
        T fresh = create();
        ((INBTSerializable<Tag>) fresh).deserializeNBT(provider, ((INBTSerializable<Tag>) value).serializeNBT(provider));
        return fresh;
    }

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
