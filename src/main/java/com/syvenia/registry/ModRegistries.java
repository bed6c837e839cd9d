/*
 * Declares the mod's blocks, items, effects, potions, block entity type, menu and player
 * attachment through deferred registers under one namespace, then hands those registers to an
 * event bus. The tier and eye items are made in a static loop so they can be fetched by number.
 * Every other entry is a single holder whose supplier runs only when its registry fires. Suppliers
 * that call get() on another holder, such as the lab item and block entity type reading LAB_BLOCK,
 * depend on blocks being registered first. register has to run before any holder's get() is
 * called.
 */
package com.syvenia.registry;

import com.syvenia.data.SharinganData;
import com.syvenia.logic.AmaterasuEffect;
import com.syvenia.logic.ChakraEffect;
import com.syvenia.logic.EyeItem;
import com.syvenia.logic.HashiramaCellItem;
import com.syvenia.logic.LabBlock;
import com.syvenia.logic.LabBlockEntity;
import com.syvenia.logic.LabMenu;
import com.syvenia.logic.SasukeSwordItem;
import com.syvenia.logic.SharinganItem;
import com.syvenia.logic.UchihaEmblemItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Tudo o que o mod registra. */
public final class ModRegistries {
    private ModRegistries() {}

    /**
     * The same namespace is passed to all seven registers.
     */
    private static final String ID = "sharingan";

    // Blocks come first on the bus: the lab's item and block entity type read the block.
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, ID);
    /**
     * ITEMS is declared above the static block that uses it, because static fields initialize in
     * textual order and a later declaration would still be null there.
     */
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, ID);
    private static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(BuiltInRegistries.MOB_EFFECT, ID);
    private static final DeferredRegister<Potion> POTIONS = DeferredRegister.create(BuiltInRegistries.POTION, ID);
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, ID);
    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(BuiltInRegistries.MENU, ID);
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, ID);

    /** sharingan_1..3, by tier. */
    private static final List<DeferredHolder<Item, SharinganItem>> TIERS = new ArrayList<>();
    /** The eyes by kind 1..8, in this order. */
    private static final String[] EYE_NAMES = {"olho_itachi", "olho_sasuke", "olho_obito", "olho_shisui",
            "olho_eterno", "olho_madara", "olho_izuna", "olho_eterno_madara"};
    /**
     * Filled in kind order, so index kind - 1 is the eye of that kind.
     */
    private static final List<DeferredHolder<Item, EyeItem>> EYES = new ArrayList<>();

    static {
        // Each tier is copied into a fresh local because the lambda needs an effectively final
        // value, and the supplier runs long after the loop ends.
        for (int t = 1; t <= 3; t++) {
            int tier = t;
            TIERS.add(ITEMS.register("sharingan_" + tier, () -> new SharinganItem(new Item.Properties().stacksTo(1), tier)));
        }
        // Kind k takes EYE_NAMES[k - 1], so kind 3 registers olho_obito and kind 8 registers
        // olho_eterno_madara.
        for (int k = 1; k <= EYE_NAMES.length; k++) {
            int kind = k;
            EYES.add(ITEMS.register(EYE_NAMES[k - 1], () -> new EyeItem(new Item.Properties().stacksTo(1), kind)));
        }
    }

    public static final DeferredHolder<Item, UchihaEmblemItem> UCHIHA_EMBLEM =
            ITEMS.register("emblema_uchiha", () -> new UchihaEmblemItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, SasukeSwordItem> SASUKE_SWORD =
            ITEMS.register("espada_sasuke", () -> new SasukeSwordItem(new Item.Properties()));
    public static final DeferredHolder<Item, Item> HASHIRAMA_SAMPLE =
            ITEMS.register("amostra_hashirama", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, HashiramaCellItem> HASHIRAMA_CELL =
            ITEMS.register("celula_hashirama", () -> new HashiramaCellItem(new Item.Properties()));

    public static final DeferredHolder<Block, LabBlock> LAB_BLOCK =
            BLOCKS.register("laboratorio_analise", () -> new LabBlock(BlockBehaviour.Properties.of().strength(3.0F)));
    public static final DeferredHolder<Item, BlockItem> LAB_ITEM =
            ITEMS.register("laboratorio_analise", () -> new BlockItem(LAB_BLOCK.get(), new Item.Properties()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LabBlockEntity>> LAB_BE =
            BLOCK_ENTITIES.register("laboratorio_analise", () -> BlockEntityType.Builder.of(LabBlockEntity::new, LAB_BLOCK.get()).build(null));
    public static final DeferredHolder<MenuType<?>, MenuType<LabMenu>> LAB_MENU =
            MENUS.register("laboratorio_analise", () -> new MenuType<>(LabMenu::new, FeatureFlags.VANILLA_SET));

    public static final DeferredHolder<MobEffect, ChakraEffect> CHAKRA = EFFECTS.register("chakra", ChakraEffect::new);
    public static final DeferredHolder<MobEffect, AmaterasuEffect> AMATERASU = EFFECTS.register("amaterasu", AmaterasuEffect::new);

    // Amplifier 0 restores 30% of the pool, 1 restores 60% (ChakraEffect).
    public static final DeferredHolder<Potion, Potion> POTION_CHAKRA =
            POTIONS.register("chakra", () -> new Potion("chakra", new MobEffectInstance(CHAKRA, 1, 0)));
    /**
     * Both potions pass the name "chakra", so they share a display name and differ only in
     * amplifier. A duration of 1 tick makes the effect apply once.
     */
    public static final DeferredHolder<Potion, Potion> POTION_CHAKRA_STRONG =
            POTIONS.register("strong_chakra", () -> new Potion("chakra", new MobEffectInstance(CHAKRA, 1, 1)));

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<SharinganData>> SHARINGAN_DATA =
            ATTACHMENTS.register("data", () -> AttachmentType.serializable(SharinganData::new).copyOnDeath().build());

    /**
     * Tiers 1 to 3 map to list indexes 0 to 2. Any other tier throws IndexOutOfBoundsException
     * from the list.
     */
    public static Item sharinganItem(int tier) { return TIERS.get(tier - 1).get(); }

    /**
     * Kinds 1 to 8 map to indexes 0 to 7, so eyeItem(8) returns olho_eterno_madara.
     */
    public static Item eyeItem(int kind) { return EYES.get(kind - 1).get(); }

    /**
     * Attaches every deferred register to the bus, which then runs the stored suppliers when the
     * registration events fire.
     */
    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
        ITEMS.register(bus);
        EFFECTS.register(bus);
        POTIONS.register(bus);
        BLOCK_ENTITIES.register(bus);
        MENUS.register(bus);
        ATTACHMENTS.register(bus);
    }
}
