// Stand-in of the Minecraft server (CraftBukkit v1_7_R4): only what the plug-in calls.
package org.bukkit.craftbukkit.v1_7_R4.scoreboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class CraftScoreboard implements Scoreboard {

    private final Map<String, CraftObjective> objectives = new HashMap<>();
    private final Map<String, CraftTeam> teams = new HashMap<>();
    private CraftObjective sidebar;

    public Objective registerNewObjective(String name, String criteria) {
        CraftObjective objective = new CraftObjective(name);
        // A repeated name replaces the old objective; Bukkit throws IllegalArgumentException for a
        // name already registered.
        objectives.put(name, objective);
        return objective;
    }

    public Team registerNewTeam(String name) {
        CraftTeam team = new CraftTeam();
        // The same holds for team names: a duplicate replaces the team instead of throwing.
        teams.put(name, team);
        return team;
    }

    public Team getTeam(String name) { return teams.get(name); }

    public void resetScores(String entry) {
        for (CraftObjective objective : objectives.values()) {
            objective.scores.remove(entry);
        }
    }

    /** The sidebar as "title" then "score text" lines, highest score first; empty without one. */
    public List<String> describeSidebar() {
        List<String> lines = new ArrayList<>();
        if (sidebar != null) {
            lines.add("\"" + sidebar.displayName + "\"");
            sidebar.scores.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                    .forEach(line -> lines.add(line.getValue() + " " + line.getKey()));
        }
        return lines;
    }

    private class CraftObjective implements Objective {
        private String displayName;
        private final Map<String, Integer> scores = new LinkedHashMap<>();

        CraftObjective(String name) {
            this.displayName = name;
        }

        public void setDisplayName(String displayName) { this.displayName = displayName; }

        /**
         * Any slot makes this the sidebar, because the other display slots are not told apart.
         */
        public void setDisplaySlot(DisplaySlot slot) { sidebar = this; }

        public Score getScore(final String entry) {
            return new Score() {
                public void setScore(int score) { scores.put(entry, score); }
            };
        }
    }

    private static class CraftTeam implements Team {
        private String prefix = "";
        private final Set<String> entries = new HashSet<>();

        public void setPrefix(String prefix) { this.prefix = prefix; }

        public void addEntry(String entry) { entries.add(entry); }
    }
}
