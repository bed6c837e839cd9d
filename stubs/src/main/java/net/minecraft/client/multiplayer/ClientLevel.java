// Stand-in for Minecraft's ClientLevel: the client's view of the server's level, with client copies of players.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Level server;
    public final Map<UUID, AbstractClientPlayer> clientPlayers = new LinkedHashMap<>();

    public ClientLevel(Level server) {
        super(true);
        this.server = server;
    }

    @Override public long getGameTime() { return server.getGameTime(); }

    /**
     * Players become client copies made on first sight and moved on each lookup; the game's level
     * receives them by packet instead.
     */
    private Entity view(Entity e) {
        if (!(e instanceof Player p)) return e;
        AbstractClientPlayer cp = clientPlayers.computeIfAbsent(p.getUUID(), id -> new RemotePlayer(this, p));
        cp.copyPosition(p);
        return cp;
    }

    @Override public Entity getEntity(int id) { Entity e = server.getEntity(id); return e == null || e.isRemoved() ? null : view(e); }

    public Iterable<Entity> entitiesForRendering() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : server.getAllEntities()) if (!e.isRemoved()) out.add(view(e));
        return out;
    }

    @Override
    public Player getPlayerByUUID(UUID id) {
        Player p = server.getPlayerByUUID(id);
        return p == null ? null : (Player) view(p);
    }
}
