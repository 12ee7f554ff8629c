// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private File file, dataFolder;
    private String name;
    private boolean enabled;

    /** Called by the server that loads the plug-in, before onLoad. */
    public final void init(Server server, File file, File dataFolder, String name) {
        this.server = server;
        this.file = file;
        this.dataFolder = dataFolder;
        this.name = name;
    }

    public void onLoad() {}

    public void onEnable() {}

    public void onDisable() {}

    public String getName() { return name; }

    public Server getServer() { return server; }

    public File getDataFolder() { return dataFolder; }

    /** The plug-in's jar, or its class folder. */
    protected File getFile() { return file; }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        for (Plugin plugin : org.bukkit.Bukkit.getPluginManager().getPlugins()) {
            if (plugin.getClass() == clazz) {
                return clazz.cast(plugin);
            }
        }
        throw new IllegalArgumentException(clazz + " is not loaded");
    }
}
