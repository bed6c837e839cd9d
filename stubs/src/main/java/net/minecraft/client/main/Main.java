// Stand-in for the game's start: loads the mod as NeoForge does, then plays a player by typed lines.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class Main {
    private Main() {}

    private static IEventBus modBus;
    private static final Map<PlayerSkin.Model, EntityRenderer<?>> RENDERERS = new EnumMap<>(PlayerSkin.Model.class);
    private static PotionBrewing brewing;
    private static MinecraftServer server;
    private static ServerPlayer local, client;
    private static int mouseX, mouseY;

    /**
     * The launch arguments are ignored; the game's Main parses them as options, while this runs
     * one typed command per line until quit or end of input.
     */
    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && run(line); ) {}
        stop();
    }

    /** Loads the mod (once), then opens a new world with the player Dev. */
    public static void start() throws Exception {
        if (modBus == null) load();
        if (server != null) stop();
        server = new MinecraftServer();
        ServerLifecycleHooks.currentServer = server;
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel(server.overworld());
        mc.gameMode = new MultiPlayerGameMode();
        local = client = join("Dev", true);
    }

    public static void stop() {
        Minecraft mc = Minecraft.getInstance();
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        mc.player = null;
        mc.level = null;
        mc.screen = null;
        mc.tasks.clear();
        server = null;
    }

    /** As FML: the mod's classes sit beside its neoforge.mods.toml; construct @Mod, register subscribers, fire registration. */
    private static void load() throws Exception {
        // Touching them registers the vanilla items, potions, effects and entity types, as the game's bootstrap does.
        Stream.of(Items.COAL, Potions.AWKWARD, MobEffects.BLINDNESS, EntityType.BAT).count();
        modBus = BusBuilder.builder().build();
        Path root = Path.of(Main.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(f).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "");
                classes.add(Class.forName(name, false, Main.class.getClassLoader()));
            }
        }
        Class<?> mod = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            // Subscribers are matched by package and their dist list is not checked, whereas FML
            // matches the annotation's mod id and skips subscribers meant for the other side.
            if (sub != null && c.getPackageName().startsWith(mod.getPackageName()))
                (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        // Only a constructor taking just the mod bus is found; FML also accepts constructors
        // taking the mod container or dist.
        mod.getConstructor(IEventBus.class).newInstance(modBus);
        // Posted once for all registries, where NeoForge posts RegisterEvent once per registry.
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterMenuScreensEvent());
        RENDERERS.put(PlayerSkin.Model.WIDE, new PlayerRenderer(false));
        RENDERERS.put(PlayerSkin.Model.SLIM, new PlayerRenderer(true));
        modBus.post(new EntityRenderersEvent.AddLayers(RENDERERS));
        modBus.post(new RegisterGuiLayersEvent());
        PotionBrewing.Builder b = new PotionBrewing.Builder();
        NeoForge.EVENT_BUS.post(new RegisterBrewingRecipesEvent(b));
        brewing = b.build();
    }

    private static ServerPlayer join(String name, boolean withClient) {
        Minecraft mc = Minecraft.getInstance();
        ServerPlayer sp = new ServerPlayer(server, server.overworld(),
                UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        // Each new player stands two blocks further along x at height 64, so the first is at 0 and
        // the third at 4, rather than at the world spawn.
        sp.moveTo(2 * server.getPlayerList().getPlayers().size(), 64, 0, 0, 0);
        server.overworld().addFreshEntity(sp);
        server.getPlayerList().getPlayers().add(sp);
        if (withClient) {
            mc.player = new LocalPlayer(mc.level, sp);
            mc.level.clientPlayers.put(sp.getUUID(), mc.player);
            client = sp;
        }
        System.out.println(name + " joined the game");
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(sp));
        if (withClient) NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        return sp;
    }

    /** The player the host's one client sends as: Dev, or for its line whoever acts by `as`. */
    public static ServerPlayer client() { return client; }

    /** The death screen's button: a new player in the dead one's place, keeping the attachments marked copyOnDeath. */
    private static void respawn(ServerPlayer dead) {
        if (dead.isAlive()) { System.out.println(dead.getScoreboardName() + " is alive"); return; }
        ServerPlayer sp = new ServerPlayer(server, server.overworld(), dead.getUUID(), dead.getScoreboardName());
        dead.copyAttachmentsOnDeath(sp);
        dead.discard();
        // The new player takes the dead one's position, where the game sends a respawning player
        // to its spawn point.
        sp.moveTo(dead.getX(), dead.getY(), dead.getZ(), 0, 0);
        server.overworld().addFreshEntity(sp);
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        players.set(players.indexOf(dead), sp);
        Minecraft mc = Minecraft.getInstance();
        mc.level.clientPlayers.remove(sp.getUUID());
        if (dead == local) {
            local = client = sp;
            mc.player = new LocalPlayer(mc.level, sp);
            mc.level.clientPlayers.put(sp.getUUID(), mc.player);
        }
        System.out.println(sp.getScoreboardName() + " respawned");
    }

    /** One game tick: the client's input, the server, then the client with what the server sent it. */
    public static void tick() {
        Minecraft mc = Minecraft.getInstance();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        // The server ticks on the caller's thread, between the client tick event and the client's
        // queued tasks; the game's integrated server runs on its own thread.
        server.tick();
        for (Runnable r; (r = mc.tasks.poll()) != null; ) r.run();
        // Seen through the client's level, the players' client copies take their server places.
        mc.level.entitiesForRendering();
        AbstractContainerMenu cm = mc.player.containerMenu, sm = local.containerMenu;
        if (cm != null && sm != null && cm.containerId == sm.containerId) {
            // Slots and data values are copied straight from the server menu, where the game syncs
            // them by packet.
            for (int i = 0; i < sm.slots.size(); i++) cm.slots.get(i).set(sm.slots.get(i).getItem().copy());
            for (int j = 0; j < sm.data.size(); j++)
                for (int k = 0; k < sm.data.get(j).getCount(); k++) cm.data.get(j).set(k, sm.data.get(j).get(k));
        }
    }

    /** Runs one input line; false after quit. Every verb but tick, frame and quit takes one tick to show its effect. */
    public static boolean run(String line) {
        System.out.println("> " + line);
        String[] a = line.trim().split("\\s+");
        try {
            if (a[0].equals("quit")) return false;
            if (a[0].equals("as")) {
                ServerPlayer other = server.getPlayerList().getPlayerByName(a[1]);
                if (other == null) System.out.println("no player " + a[1]);
                else act(client = other, line.trim().split("\\s+", 3)[2].split("\\s+"));
            } else act(local, a);
            if (!a[0].equals("tick") && !a[0].equals("frame") && !a[0].isEmpty()) tick();
        } catch (RuntimeException e) {
            System.out.println("error: " + e);
        } finally {
            client = local;
        }
        return true;
    }

    private static int num(String[] a, int i, int def) { return a.length > i ? Integer.parseInt(a[i]) : def; }

    private static void act(ServerPlayer sp, String[] a) {
        Minecraft mc = Minecraft.getInstance();
        Screen s = mc.screen;
        switch (a[0]) {
            case "" -> {}
            case "give" -> give(sp, BuiltInRegistries.ITEM.get(ResourceLocation.parse(a[1])), num(a, 2, 1), a);
            case "use" -> {
                ItemStack held = sp.getMainHandItem();
                if (held.isEmpty()) System.out.println("nothing in hand");
                else sp.setItemInHand(InteractionHand.MAIN_HAND, held.getItem().use(sp.level(), sp, InteractionHand.MAIN_HAND).getObject());
            }
            case "key" -> {
                int code = a[1].toUpperCase().charAt(0);
                if (s != null) s.keyPressed(code, 0, 0);
                else if (KeyMapping.ALL.stream().filter(k -> k.matches(code, 0)).peek(KeyMapping::click).count() == 0)
                    System.out.println("no key mapping on " + a[1]);
            }
            case "tick" -> { for (int i = num(a, 1, 1); i > 0; i--) tick(); }
            case "frame" -> frame(mc);
            case "click", "drag", "release", "scroll", "esc" -> {
                if (s == null) { System.out.println("no screen open"); return; }
                int x = num(a, 1, mouseX), y = num(a, 2, mouseY);
                switch (a[0]) {
                    case "click" -> s.mouseClicked(x, y, num(a, 3, 0));
                    case "drag" -> s.mouseDragged(x, y, 0, x - mouseX, y - mouseY);
                    case "release" -> s.mouseReleased(x, y, 0);
                    case "scroll" -> s.mouseScrolled(x, y, 0, Double.parseDouble(a[3]));
                    default -> s.keyPressed(256, 0, 0);
                }
                mouseX = x;
                mouseY = y;
            }
            case "spawn" -> {
                Entity e = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(a[1])).create(sp.level());
                e.moveTo(sp.getX() + num(a, 2, 0), sp.getY() + num(a, 3, 0), sp.getZ() + num(a, 4, 0), 0, 0);
                sp.level().addFreshEntity(e);
                System.out.println("spawned " + e.getName().getString() + " id " + e.getId());
            }
            case "look" -> {
                Entity t = sp.level().getEntity(num(a, 1, 0));
                Vec3 d = t.position().add(0, t.getBbHeight() / 2, 0).subtract(sp.getEyePosition());
                sp.setYRot((float) Math.toDegrees(Math.atan2(-d.x, d.z)));
                sp.setXRot((float) Math.toDegrees(-Math.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z))));
            }
            case "hit" -> {
                LivingEntity t = (LivingEntity) sp.level().getEntity(num(a, 1, 0));
                ItemStack held = sp.getMainHandItem();
                // A fist hits for 1; a weapon adds its attack damage.
                float dmg = a.length > 2 ? Float.parseFloat(a[2]) : 1 + (held.isEmpty() ? 0 : (float) held.getItem().getDefaultAttributeModifiers().attackDamage());
                if (!t.hurt(sp.damageSources().playerAttack(sp), dmg)) System.out.println(t.getName().getString() + " takes no damage");
            }
            case "hurt" -> {
                Entity by = a.length > 2 ? sp.level().getEntity(num(a, 2, 0)) : null;
                if (!sp.hurt(by instanceof LivingEntity l ? sp.damageSources().mobAttack(l) : sp.damageSources().generic(), Float.parseFloat(a[1])))
                    System.out.println(sp.getScoreboardName() + " takes no damage");
            }
            case "place" -> {
                Block b = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(a[1]));
                BlockPos pos = sp.blockPosition().offset(num(a, 2, 0), num(a, 3, 0), num(a, 4, 0));
                sp.level().setBlock(pos, b.defaultBlockState(), 3);
                System.out.println("placed " + Component.translatable(b.getDescriptionId()).getString() + " at " + pos.x() + " " + pos.y() + " " + pos.z());
            }
            case "open" -> {
                BlockPos pos = sp.blockPosition().offset(num(a, 1, 0), num(a, 2, 0), num(a, 3, 0));
                var state = sp.level().getBlockState(pos);
                if (state == null) System.out.println("no block there");
                else state.getBlock().useWithoutItem(state, sp.level(), pos, sp, new BlockHitResult(pos.getCenter(), pos));
            }
            case "shift" -> {
                if (sp.containerMenu == null) { System.out.println("no menu open"); return; }
                ItemStack moved = sp.containerMenu.quickMoveStack(sp, num(a, 1, 0));
                System.out.println(moved.isEmpty() ? "nothing moved" : "moved " + moved);
            }
            case "brew" -> {
                Potion in = BuiltInRegistries.POTION.get(ResourceLocation.parse(a[1]));
                Holder<Potion> out = brewing.mix(Holder.direct(in), BuiltInRegistries.ITEM.get(ResourceLocation.parse(a[2])));
                System.out.println(out == null ? "nothing brews" : "brewed " + potionName(out.value()) + " (" + BuiltInRegistries.POTION.getKey(out.value()) + ")");
            }
            case "drink" -> {
                Potion p = BuiltInRegistries.POTION.get(ResourceLocation.parse(a[1]));
                System.out.println("drank " + potionName(p));
                // Effects are applied without using up a bottle, unlike drinking in the game.
                for (MobEffectInstance e : p.getEffects()) sp.addEffect(new MobEffectInstance(e.getEffect(), e.getDuration(), e.getAmplifier()));
            }
            case "join" -> join(a[1], false);
            case "respawn" -> respawn(sp);
            default -> System.out.println("unknown verb " + a[0]);
        }
    }

    private static String potionName(Potion p) { return Component.translatable("item.minecraft.potion.effect." + p.getName()).getString(); }

    /** Into the inventory, and the hotbar slot holding it is selected. As /give's custom_data, `key=int` after the count. */
    private static void give(ServerPlayer sp, Item item, int n, String[] a) {
        ItemStack stack = new ItemStack(item, n);
        CompoundTag data = new CompoundTag();
        for (int i = 3; i < a.length; i++) data.putInt(a[i].split("=")[0], Integer.parseInt(a[i].split("=")[1]));
        if (a.length > 3) stack.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
        List<Component> tip = new ArrayList<>();
        item.appendHoverText(stack, Item.TooltipContext.EMPTY, tip, TooltipFlag.NORMAL);
        System.out.println("got " + stack + (stack.getMaxDamage() > 0 ? ", durability " + stack.getMaxDamage() : ""));
        for (Component c : tip) System.out.println("  " + c.getString());
        sp.getInventory().add(stack.copy());
        for (int i = 0; i < 9; i++) if (sp.getInventory().items.get(i).is(item)) { sp.getInventory().selected = i; break; }
    }

    /** World stages, the entities' outlines and players with their layers, the GUI layers, then the open screen. */
    private static void frame(Minecraft mc) {
        Camera cam = new Camera(mc.player);
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY, cam));
        for (Entity e : mc.level.entitiesForRendering()) {
            if (e.isCurrentlyGlowing()) {
                PlayerTeam t = mc.level.getScoreboard().getPlayersTeam(e.getScoreboardName());
                System.out.println("outline " + e.getName().getString() + " " + (t == null ? "white" : t.getColor().name().toLowerCase()));
            }
            if (e instanceof AbstractClientPlayer p)
                ((PlayerRenderer) RENDERERS.get(p.getSkin().model())).render(p, new com.mojang.blaze3d.vertex.PoseStack(), mc.renderBuffers().bufferSource());
        }
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, cam));
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, cam));
        GuiGraphics gg = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        RegisterGuiLayersEvent.LAYERS.values().forEach(l -> l.render(gg, DeltaTracker.ONE));
        if (mc.screen != null) {
            System.out.println("screen " + mc.screen.getTitle().getString());
            mc.screen.render(gg, mouseX, mouseY, 1f);
        }
    }
}
