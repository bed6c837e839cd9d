/*
 * Registers all nine custom payloads on the mod bus and routes each one to its handler. Six
 * packets go from the server to client-side stores, and three go from the client to server logic
 * or player data. The sync method sends the full saved state back down. Each server-bound handler
 * checks that the sender is a ServerPlayer before it changes anything.
 */
package com.syvenia.net;

import com.syvenia.client.ClientFace;
import com.syvenia.client.ClientReveal;
import com.syvenia.client.ClientVision;
import com.syvenia.client.DodgeGhosts;
import com.syvenia.data.SharinganData;
import com.syvenia.logic.SharinganLogic;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers the payload types and their handlers; each handler runs its work
 * on the main thread via {@link IPayloadContext#enqueueWork}.
 */
@EventBusSubscriber(modid = "sharingan", bus = EventBusSubscriber.Bus.MOD)
public final class Net {
    private Net() {}

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // The string passed to registrar is the protocol version for these payloads. If client and
        // server use different versions, negotiation fails, so raise it whenever a payload's wire
        // format changes.
        PayloadRegistrar reg = event.registrar("7");

        // SyncPayload carries the NBT built by sync below, and ClientNet.handleSync applies it.
        reg.playToClient(SyncPayload.TYPE, SyncPayload.CODEC, (payload, ctx) ->
                ctx.enqueueWork(() -> ClientNet.handleSync(payload)));

        reg.playToClient(FacePayload.TYPE, FacePayload.CODEC, (payload, ctx) ->
                ctx.enqueueWork(() -> ClientFace.set(payload.uuid(), payload.code())));

        reg.playToClient(LayoutPayload.TYPE, LayoutPayload.CODEC, (payload, ctx) ->
                ctx.enqueueWork(() -> ClientFace.setLayout(payload.uuid(), payload.dx(), payload.y(), payload.half(), payload.dx2(), payload.y2(), payload.front())));

        reg.playToClient(RevealPayload.TYPE, RevealPayload.CODEC, (payload, ctx) ->
                ctx.enqueueWork(() -> ClientReveal.add(payload.ids(), payload.seconds())));

        reg.playToClient(DodgePayload.TYPE, DodgePayload.CODEC, (payload, ctx) ->
                ctx.enqueueWork(() -> DodgeGhosts.add(payload.uuid())));

        reg.playToClient(VisionPayload.TYPE, VisionPayload.CODEC, (payload, ctx) ->
                ctx.enqueueWork(() -> ClientVision.setVision(payload.ids(), payload.pcts())));

        reg.playToServer(LayoutSendPayload.TYPE, LayoutSendPayload.CODEC, (payload, ctx) ->
                ctx.enqueueWork(() -> {
                    // The player is read inside the queued task. The instanceof check skips the
                    // work when the context player is not a ServerPlayer.
                    Player player = ctx.player();
                    if (player instanceof ServerPlayer sp) {
                        SharinganLogic.setLayout(sp, payload.dx(), payload.y(), payload.half(), payload.dx2(), payload.y2(), payload.front());
                    }
                }));

        reg.playToServer(SusanooColorPayload.TYPE, SusanooColorPayload.CODEC, (payload, ctx) ->
                ctx.enqueueWork(() -> {
                    Player player = ctx.player();
                    if (player instanceof ServerPlayer sp) {
                        // The mask keeps only the low 24 bits, so any high bits from the client
                        // are dropped; for example, 0xFF123456 is stored as 0x123456. Calling sync
                        // afterwards sends the updated data back to the sender.
                        SharinganData.get(sp).susanooColor = payload.rgb() & 0xFFFFFF;
                        sync(sp);
                    }
                }));

        reg.playToServer(ActionPayload.TYPE, ActionPayload.CODEC, (payload, ctx) ->
                ctx.enqueueWork(() -> {
                    Player player = ctx.player();
                    if (player instanceof ServerPlayer sp) {
                        // The meaning of each action lives in SharinganLogic.handleAction; this
                        // handler only resolves the sender.
                        SharinganLogic.handleAction(sp, payload.action());
                    }
                }));
    }

    /** Push the player's full state to their client. */
    public static void sync(ServerPlayer sp) {
        // Serialises the whole data object with the level's registry access and sends it to this
        // one player.
        SharinganData d = SharinganData.get(sp);
        PacketDistributor.sendToPlayer(sp, new SyncPayload(d.serializeNBT(sp.level().registryAccess())));
    }
}
