/*
 * Reads feast chest positions from feast.yml in the plugin's data folder. The file is loaded once,
 * when the object is built, so later edits to the file are not seen by that object. Each entry of
 * the "chests" list becomes one Location.
 */
package br.com.alvilia.pvp.config;

import br.com.alvilia.pvp.PvP;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Feast chests from feast.yml of the data folder: a list "chests" of "world,x,y,z" entries.
 */
public class FeastConfig {

	/**
	 * The file is read during construction, so feast.yml must be in place before a FeastConfig is
	 * created.
	 */
	private final YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(PvP.getPlugin().getDataFolder(), "feast.yml"));

	public List<Location> getAllChestLocations() {
		List<Location> locations = new ArrayList<>();
		// An empty or missing "chests" list returns an empty list.
		for (String entry : config.getStringList("chests")) {
			// Each entry needs at least four comma-separated parts. For example, "world,10,64,10"
			// gives the world "world" at 10.0, 64.0, 10.0. Fewer parts throw
			// ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
			String[] parts = entry.split(",");
			// Bukkit.getWorld returns null for a world that is not loaded, so the Location can
			// carry a null world.
			locations.add(new Location(Bukkit.getWorld(parts[0].trim()), Double.parseDouble(parts[1].trim()),
					Double.parseDouble(parts[2].trim()), Double.parseDouble(parts[3].trim())));
		}
		return locations;
	}

	/**
	 * Tells whether the list has any entries. It does not parse them.
	 */
	public boolean hasLocation() {
		return !config.getStringList("chests").isEmpty();
	}
}
