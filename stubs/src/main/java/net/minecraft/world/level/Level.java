// Stand-in for Minecraft's Level: entities, blocks with their block entities, sounds and time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;

public abstract class Level {
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {};

    public final boolean isClientSide;
    // A fixed world seed, so that a world plays the same every time.
    public final Random random = new Random(0L);
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    protected final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Scoreboard scoreboard = new Scoreboard();

    protected Level(boolean clientSide) { isClientSide = clientSide; }

    public abstract long getGameTime();

    public MinecraftServer getServer() { return null; }
    public HolderLookup.Provider registryAccess() { return REGISTRIES; }
    public Scoreboard getScoreboard() { return scoreboard; }

    public Entity getEntity(int id) { return entities.get(id); }

    public Collection<Entity> getAllEntities() { return entities.values(); }

    /**
     * A repeated id replaces the entity, still returning true; Minecraft's ServerLevel rejects a
     * duplicate UUID with false.
     */
    public boolean addFreshEntity(Entity e) {
        entities.put(e.getId(), e);
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : getAllEntities())
            if (cls.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(cls.cast(e))) out.add(cls.cast(e));
        return out;
    }

    public List<Player> players() { return getEntitiesOfClass(Player.class, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7), p -> true); }

    public Player getPlayerByUUID(UUID id) {
        for (Player p : players()) if (p.getUUID().equals(id)) return p;
        return null;
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound.location().getPath());
    }

    /**
     * Unset positions give null; Minecraft's Level always returns a state.
     */
    public BlockState getBlockState(BlockPos pos) { return blocks.get(pos); }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Flags are ignored and the block entity is remade even when the state is unchanged, which
     * Minecraft's Level leaves alone, returning false.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock eb) {
            BlockEntity be = eb.newBlockEntity(pos, state);
            be.setLevel(this);
            blockEntities.put(pos, be);
        }
        return true;
    }
}
