// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit.scoreboard;

public interface Team {

    void setPrefix(String prefix);

    void addEntry(String entry);
}
