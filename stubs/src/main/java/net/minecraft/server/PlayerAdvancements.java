// Stand-in for Minecraft's PlayerAdvancements: the advancement criteria one player has done.
package net.minecraft.server;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Set<String> done = new HashSet<>();

    public PlayerAdvancements(ServerPlayer player) { this.player = player; }

    public boolean award(AdvancementHolder h, String criterion) {
        if (!h.criteria().contains(criterion) || !done.add(h.id() + "/" + criterion)) return false;
        // Announces on every new criterion, while Minecraft announces once the advancement
        // completes and is set to show in chat.
        player.show("advancement", Component.literal(player.getScoreboardName() + " has made the advancement [")
                .append(h.title()).append("]"));
        return true;
    }
}
