// Stand-in for Minecraft's Scoreboard: teams and who is on them.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> members = new HashMap<>();

    public PlayerTeam getPlayerTeam(String name) { return teams.get(name); }

    public PlayerTeam addPlayerTeam(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("team " + name + " exists");
        PlayerTeam t = new PlayerTeam(name);
        teams.put(name, t);
        return t;
    }

    /**
     * Teams keep no member list here, unlike Minecraft's.
     */
    public boolean addPlayerToTeam(String member, PlayerTeam team) { members.put(member, team); return true; }

    public void removePlayerFromTeam(String member, PlayerTeam team) {
        if (members.get(member) != team) throw new IllegalStateException(member + " is not on " + team.getName());
        members.remove(member);
    }

    public PlayerTeam getPlayersTeam(String member) { return members.get(member); }
}
