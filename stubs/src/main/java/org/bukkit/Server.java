// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
// The server itself: one world, the online players, plug-ins, commands, scheduler; every line it
// shows goes through print().
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_7_R4.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File folder;
    private final boolean echo;
    private final List<String> printed = new ArrayList<>();
    private final CraftWorld world = new CraftWorld("world");
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { print("[console] " + message); }
        public String getName() { return "CONSOLE"; }
        public boolean hasPermission(String permission) { return true; }
        public boolean isOp() { return true; }
    };

    /** A server whose files (plug-in data, accounts) live in folder; echo also prints to stdout. */
    public Server(File folder, boolean echo) {
        this.folder = folder;
        this.echo = echo;
        folder.mkdirs();
        Bukkit.setServer(this);
    }

    public void print(String line) {
        printed.add(line);
        if (echo) {
            System.out.println(line);
        }
    }

    public List<String> getPrinted() { return printed; }

    public File getFolder() { return folder; }

    /** Loads the plug-in in a jar or class folder (with plugin.yml at its root): onLoad, then onEnable. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(File file) throws Exception {
        PluginClassLoader loader = new PluginClassLoader(file.toURI().toURL(), getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = (Map<String, Object>) new Yaml().load(in);
        }
        String name = String.valueOf(description.get("name"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main"))).newInstance();
        plugin.init(this, file, new File(new File(folder, "plugins"), name), name);
        pluginManager.addPlugin(plugin);
        plugin.onLoad();
        plugin.setEnabled(true);
        print("[server] Enabled " + name + " " + description.get("version"));
        return plugin;
    }

    public void disablePlugins() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            plugin.setEnabled(false);
        }
    }

    public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }

    public Player getPlayer(UUID id) {
        for (CraftPlayer player : players.values()) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return null;
    }

    /**
     * Looks the name up exactly, ignoring case; Bukkit's getPlayer(String) also accepts a unique
     * prefix of a name.
     */
    public CraftPlayer getPlayer(String name) { return players.get(name.toLowerCase()); }

    public void addPlayer(CraftPlayer player) { players.put(player.getName().toLowerCase(), player); }

    public void removePlayer(CraftPlayer player) { players.remove(player.getName().toLowerCase()); }

    public World getWorld(String name) { return world.getName().equalsIgnoreCase(name) ? world : null; }

    public CraftWorld getWorld() { return world; }

    public int broadcastMessage(String message) {
        // Prints the line once instead of sending it to each player, and counts all online
        // players, where Bukkit counts only those who hold the broadcast permission.
        print("[broadcast] " + message);
        return players.size();
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }

    public CommandSender getConsoleSender() { return console; }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Does not pass the owner on, so the holder of the inventory is lost, unlike Bukkit, where
        // getHolder() returns it.
        return new CraftInventory(title, size);
    }

    /** Registers the command under its name and aliases. */
    public void register(Command command) {
        // Lets a later command overwrite an earlier one with the same name or alias; Bukkit's
        // command map keeps the first and adds a label prefixed with the plug-in's name.
        commands.put(command.getName().toLowerCase(), command);
        for (String alias : command.getAliases()) {
            commands.put(alias.toLowerCase(), command);
        }
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        // Prints and swallows exceptions here, still returning true; Bukkit's command map wraps
        // them in a CommandException that reaches the caller.
        try {
            command.execute(sender, words[0], args);
        } catch (RuntimeException e) {
            print("[error] /" + line + " threw " + e);
            e.printStackTrace();
        }
        return true;
    }

    /** One server tick: due tasks, then the world's entities. */
    public void tick() {
        scheduler.tick();
        world.getHandle().tickEntities();
    }

    /** Child-first, so each server gets its own copy of the plug-in's classes and static state. */
    private static class PluginClassLoader extends URLClassLoader {

        PluginClassLoader(URL url, ClassLoader parent) {
            super(new URL[] { url }, parent);
        }

        @Override
        protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                try {
                    loaded = findClass(name);
                } catch (ClassNotFoundException notHere) {
                    return super.loadClass(name, resolve);
                }
            }
            return loaded;
        }
    }
}
