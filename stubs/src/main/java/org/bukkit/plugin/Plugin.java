// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {

    String getName();

    Server getServer();

    File getDataFolder();

    void setEnabled(boolean enabled);
}
