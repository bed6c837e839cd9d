// Stand-in for Minecraft's MutableComponent: a literal or a translated key, with siblings and a style.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static Map<String, String> lang;

    private final String text, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent append(Component c) { siblings.add(c); return this; }

    public MutableComponent append(String s) { return append(Component.literal(s)); }

    public MutableComponent withStyle(ChatFormatting... fs) {
        for (ChatFormatting f : fs) style = style.applyFormat(f);
        return this;
    }

    /**
     * Replaces the whole style, where Minecraft's merges the given one over the current.
     */
    public MutableComponent withStyle(Style s) { style = s; return this; }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder();
        if (text != null) sb.append(text);
        else {
            // Formats with String.format, which accepts more than the %s and %1$s placeholders
            // Minecraft's translations allow.
            String pattern = lang().getOrDefault(key, key);
            Object[] a = new Object[args.length];
            for (int i = 0; i < a.length; i++) a[i] = args[i] instanceof Component c ? c.getString() : args[i];
            try {
                sb.append(String.format(Locale.ROOT, pattern, a));
            } catch (RuntimeException e) {
                sb.append(pattern);
            }
        }
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    /** Every assets/<namespace>/lang/en_us.json on the classpath. */
    private static synchronized Map<String, String> lang() {
        if (lang != null) return lang;
        lang = new HashMap<>();
        try {
            var roots = MutableComponent.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                // Only directory classpath roots are read, so language files inside jars are
                // skipped, while Minecraft loads them from resource packs.
                if (!"file".equals(root.getProtocol())) continue;
                File[] namespaces = new File(root.toURI()).listFiles();
                if (namespaces == null) continue;
                for (File ns : namespaces) {
                    File f = new File(ns, "lang/en_us.json");
                    if (!f.isFile()) continue;
                    try (var in = new InputStreamReader(f.toURI().toURL().openStream(), StandardCharsets.UTF_8)) {
                        lang.putAll(new Gson().<Map<String, String>>fromJson(in, new TypeToken<Map<String, String>>() {}.getType()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("language files unreadable", e);
        }
        return lang;
    }
}
