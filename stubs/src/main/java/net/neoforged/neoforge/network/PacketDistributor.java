// Stand-in for NeoForge's PacketDistributor: payloads cross as bytes through their codecs to the other side.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Queue;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PacketDistributor {
    private PacketDistributor() {}

    /**
     * The extra payloads in others are ignored here and in every send method; NeoForge sends them
     * too.
     */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... others) {
        deliver("server", payload, Main.client(), ServerLifecycleHooks.getCurrentServer().tasks);
    }

    /** Handled by the host's client when it is that player's; printed as received otherwise. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... others) {
        Minecraft mc = Minecraft.getInstance();
        if (player.hasLocalClient()) deliver("client", payload, mc.player, mc.tasks);
        else System.out.println("[net -> " + player.getScoreboardName() + "] " + transfer("client", payload));
    }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... others) {
        for (ServerPlayer p : ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers()) sendToPlayer(p, payload);
    }

    /** Every player in the entity's level sees it in this small world. */
    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload, CustomPacketPayload... others) {
        for (ServerPlayer p : ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers())
            if (p.level() == entity.level()) sendToPlayer(p, payload);
    }

    private static Object transfer(String side, CustomPacketPayload payload) {
        PayloadRegistrar.Entry<?> e = PayloadRegistrar.ENTRIES.get(side + ":" + payload.type().id());
        if (e == null) throw new IllegalStateException("No " + side + " handler for payload " + payload.type().id());
        return copy(e, payload);
    }

    @SuppressWarnings("unchecked")
    private static <T> T copy(PayloadRegistrar.Entry<T> e, CustomPacketPayload payload) {
        ByteBuf buf = Unpooled.buffer();
        e.codec().encode(buf, (T) payload);
        return e.codec().decode(buf);
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(String side, CustomPacketPayload payload, Player receiver, Queue<Runnable> queue) {
        T copy = (T) transfer(side, payload);
        var e = (PayloadRegistrar.Entry<T>) PayloadRegistrar.ENTRIES.get(side + ":" + payload.type().id());
        // The handler runs at once inside the send call, and enqueueWork's future is already
        // complete before the queued work runs; NeoForge completes it once the work has run.
        e.handler().handle(copy, new IPayloadContext() {
            @Override public Player player() { return receiver; }

            @Override public CompletableFuture<Void> enqueueWork(Runnable work) {
                queue.add(work);
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
