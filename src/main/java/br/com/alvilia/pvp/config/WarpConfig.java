/*
 * Stores named warp points in warps.yml and reads them back. Names are lower-cased on every
 * access, so "Spawn" and "spawn" share one section. Each change is written to disk at once.
 */
package br.com.alvilia.pvp.config;

import br.com.alvilia.pvp.PvP;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Warp locations in warps.yml of the data folder, one section per lower-cased warp name.
 */
public class WarpConfig {

	private final File file;
	private final YamlConfiguration config;

	public WarpConfig(PvP plugin) {
		this.file = new File(plugin.getDataFolder(), "warps.yml");
		this.config = YamlConfiguration.loadConfiguration(file);
	}

	/**
	 * Stores the player's current position under the lower-cased name, replacing any earlier
	 * values, and then writes the file.
	 */
	public void set(Player p, String name) {
		Location location = p.getLocation();
		String path = name.toLowerCase();
		config.set(path + ".world", location.getWorld().getName());
		config.set(path + ".x", location.getX());
		config.set(path + ".y", location.getY());
		config.set(path + ".z", location.getZ());
		// Yaw and pitch are floats and are stored as doubles. getLocation casts them back to
		// float.
		config.set(path + ".yaw", (double) location.getYaw());
		config.set(path + ".pitch", (double) location.getPitch());
		save();
	}

	/**
	 * Returns null when no section exists for the name. The world can still be null if the stored
	 * world is not loaded.
	 */
	public Location getLocation(String name) {
		if (!hasWarp(name))
			return null;
		String path = name.toLowerCase();
		return new Location(Bukkit.getWorld(config.getString(path + ".world")), config.getDouble(path + ".x"),
				config.getDouble(path + ".y"), config.getDouble(path + ".z"), (float) config.getDouble(path + ".yaw"),
				(float) config.getDouble(path + ".pitch"));
	}

	public boolean hasWarp(String name) {
		return config.contains(name.toLowerCase());
	}

	/**
	 * Setting the section to null removes the warp and all of its keys.
	 */
	public void delet(String name) {
		config.set(name.toLowerCase(), null);
		save();
	}

	/**
	 * On an IOException the stack trace is printed. The in-memory values stay changed, but the
	 * file is not updated.
	 */
	private void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
