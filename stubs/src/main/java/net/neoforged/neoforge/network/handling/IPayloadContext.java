// Stand-in for NeoForge's IPayloadContext: who sent a payload, and the queue of the side that got it.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    CompletableFuture<Void> enqueueWork(Runnable work);
}
