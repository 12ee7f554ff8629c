// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit.block;

public interface BlockState {

    boolean update();

    boolean update(boolean force);
}
