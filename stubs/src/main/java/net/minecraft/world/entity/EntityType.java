// Stand-in for Minecraft's EntityType: an entity kind with its size, health and factory.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    @FunctionalInterface
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static final EntityType<Bat> BAT = register("bat", Bat::new, 0.5f, 0.9f, 6);
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, 0.6f, 1.95f, 20);
    public static final EntityType<Entity> PLAYER = new EntityType<>("player", null, 0.6f, 1.8f, 20);
    public static final EntityType<Entity> ITEM = new EntityType<>("item", null, 0.25f, 0.25f, 0);

    private final String name;
    private final EntityFactory<T> factory;
    /**
     * Minecraft keeps max health in attributes, not on the type.
     */
    public final float width, height, maxHealth;

    private EntityType(String name, EntityFactory<T> factory, float width, float height, float maxHealth) {
        this.name = name;
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.maxHealth = maxHealth;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> f, float w, float h, float hp) {
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), new EntityType<>(name, f, w, h, hp));
    }

    /**
     * For player and item, whose factory is null here, this throws, while Minecraft returns null
     * for a player and makes an item entity.
     */
    public T create(Level level) { return factory.create(this, level); }

    public String getName() { return name; }
}
