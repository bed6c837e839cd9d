// Stand-in for NeoForge's NeoForgeRegistries: the attachment type registry.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.neoforged.neoforge.attachment.AttachmentType;

public final class NeoForgeRegistries {
    private NeoForgeRegistries() {}

    public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES = new Registry<>();
}
