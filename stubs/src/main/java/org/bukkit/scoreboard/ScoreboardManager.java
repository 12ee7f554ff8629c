// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit.scoreboard;

import org.bukkit.craftbukkit.v1_7_R4.scoreboard.CraftScoreboard;

public class ScoreboardManager {

    public Scoreboard getNewScoreboard() { return new CraftScoreboard(); }
}
