// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit.scoreboard;

public interface Scoreboard {

    Objective registerNewObjective(String name, String criteria);

    Team registerNewTeam(String name);

    Team getTeam(String name);

    void resetScores(String entry);
}
