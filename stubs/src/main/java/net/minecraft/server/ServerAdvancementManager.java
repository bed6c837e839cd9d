// Stand-in for Minecraft's ServerAdvancementManager: reads data/<ns>/advancement/<path>.json from the classpath.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    public AdvancementHolder get(ResourceLocation id) {
        // Reads the file on every call and keeps only the title key and criteria names, while
        // Minecraft's loads all advancements once on reload.
        var in = getClass().getClassLoader().getResourceAsStream("data/" + id.getNamespace() + "/advancement/" + id.getPath() + ".json");
        if (in == null) return null;
        try (var r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
            Component title = Component.translatable(o.getAsJsonObject("display").getAsJsonObject("title").get("translate").getAsString());
            return new AdvancementHolder(id, title, o.getAsJsonObject("criteria").keySet());
        } catch (Exception e) {
            throw new IllegalStateException("bad advancement " + id, e);
        }
    }
}
