package com.syvenia;

import com.syvenia.data.SharinganData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/** Plays typed lines in the stand-in host, as a player would, and returns what the game printed. */
public final class Play {
    private Play() {}

    /** A new world with the player Dev, then the lines. */
    public static String play(String... lines) {
        // Each call starts a new world, so nothing carries over from earlier calls. A failed start
        // is rethrown unchecked so the lambda fits Runnable.
        return capture(() -> {
            try {
                Main.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            for (String l : lines) Main.run(l);
        });
    }

    /** More lines in the same world. */
    public static String more(String... lines) {
        return capture(() -> { for (String l : lines) Main.run(l); });
    }

    /**
     * System.out is restored in finally even if the run throws. The output is decoded as UTF-8 so
     * that texts like "Mangekyō" and "●" match.
     */
    public static String capture(Runnable r) {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
        try {
            r.run();
        } finally {
            System.setOut(out);
        }
        return buf.toString(StandardCharsets.UTF_8);
    }

    public static ServerPlayer player(String name) {
        return ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayerByName(name);
    }

    public static ServerPlayer dev() { return player("Dev"); }

    public static SharinganData data() { return SharinganData.get(dev()); }

    /** Puts a stack in Dev's hand, as a picked-up item would be. */
    public static void hold(ItemStack s) { dev().getInventory().items.set(dev().getInventory().selected, s); }

    /** The id the last spawn printed. */
    public static int spawned(String out) {
        // Keeps the last match, or -1 when nothing was spawned.
        Matcher m = Pattern.compile("spawned \\S+ id (\\d+)").matcher(out);
        int id = -1;
        while (m.find()) id = Integer.parseInt(m.group(1));
        return id;
    }

    /**
     * Limit -1 keeps trailing empty pieces, so "a,b," split on "," gives 3 pieces, a count of 2.
     * The quoting keeps "[" literal.
     */
    public static int count(String out, String what) { return out.split(Pattern.quote(what), -1).length - 1; }

    /** Dev's eyes open through the Sharingan screen's button. */
    public static final String[] EYES_ON = {"key K", "click 320 150", "esc"};
}
