// Stand-in for Minecraft's MinecraftServer: one level, the players, advancements and the tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    /** Work handed to the server thread, run at the start of its next tick. */
    public final Queue<Runnable> tasks = new ArrayDeque<>();

    public ServerLevel overworld() { return overworld; }
    public Iterable<ServerLevel> getAllLevels() { return List.of(overworld); }
    public PlayerList getPlayerList() { return playerList; }
    public ServerAdvancementManager getAdvancements() { return advancements; }

    public void tick() {
        for (Runnable r; (r = tasks.poll()) != null; ) r.run();
        overworld.tick();
        // Only Post is sent here, while NeoForge also posts ServerTickEvent.Pre before the levels
        // tick.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
