// Stand-in for Minecraft's ServerLevel: the server's world, which ticks its entities and block entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private long gameTime;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override public MinecraftServer getServer() { return server; }
    @Override public long getGameTime() { return gameTime; }

    public Entity getEntity(UUID id) {
        for (Entity e : getAllEntities()) if (e.getUUID().equals(id)) return e;
        return null;
    }

    /** Particles are shown to players near them; this stand-in draws none. */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        // Returns count, while Minecraft's returns how many players the particles were sent to.
        return count;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(getAllEntities())) {
            if (e.isRemoved()) { entities.remove(e.getId()); continue; }
            // No EntityTickEvent.Post follows the tick, unlike NeoForge.
            if (NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(e)).isCanceled()) continue;
            e.tick();
            // Only the Post player tick event fires here, while NeoForge also posts Pre.
            if (e instanceof Player p) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(p));
        }
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (!(be.getBlockState().getBlock() instanceof EntityBlock eb)) continue;
            BlockEntityTicker t = eb.getTicker(this, be.getBlockState(), be.getType());
            if (t != null) t.tick(this, be.getBlockPos(), be.getBlockState(), be);
        }
    }
}
