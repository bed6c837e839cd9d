// Stand-in for Minecraft's Player: name, inventory, experience levels and the open menu.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    public int experienceLevel, totalExperience;
    public float experienceProgress;
    public AbstractContainerMenu containerMenu;

    protected Player(Level level, UUID uuid, String name) {
        super(EntityType.PLAYER, level);
        setUUID(uuid);
        this.name = name;
    }

    public Inventory getInventory() { return inventory; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : ItemStack.EMPTY;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
    }

    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    public void giveExperienceLevels(int n) { experienceLevel = Math.max(0, experienceLevel + n); }

    /** Points fill the bar; a level takes 2 x level + 7 points below level 16. */
    public void giveExperiencePoints(int points) {
        totalExperience += points;
        experienceProgress += points / (float) getXpNeededForNextLevel();
        while (experienceProgress >= 1f) {
            experienceProgress = (experienceProgress - 1f) * getXpNeededForNextLevel();
            experienceLevel++;
            experienceProgress /= getXpNeededForNextLevel();
        }
        // Prints to standard output, which Minecraft does not.
        System.out.println(getScoreboardName() + " gains " + points + " experience, level " + experienceLevel);
    }

    public int getXpNeededForNextLevel() {
        return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    public OptionalInt openMenu(MenuProvider provider) { return OptionalInt.empty(); }

    public void displayClientMessage(Component message, boolean actionBar) {}

    public ItemEntity drop(ItemStack stack, boolean randomly) {
        // Drops at the feet with no motion and ignores randomly, while Minecraft drops from just
        // below the eyes and throws the item.
        ItemEntity e = new ItemEntity(level(), getX(), getY(), getZ(), stack);
        level().addFreshEntity(e);
        return e;
    }

    @Override public String getScoreboardName() { return name; }
    @Override public Component getName() { return Component.literal(name); }
}
