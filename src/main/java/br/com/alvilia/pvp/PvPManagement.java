/*
 * Base for managers that keeps the owning plugin, so subclasses can reach its server and register
 * event listeners under this plugin.
 */
package br.com.alvilia.pvp;

import br.com.alvilia.commons.core.CommonManagement;

import org.bukkit.Server;
import org.bukkit.event.Listener;

public abstract class PvPManagement extends CommonManagement {

	private PvP plugin;

	public PvPManagement(PvP plugin) {

		this.plugin = plugin;
	}

	public void registerListener(Listener listener) {
		getServer().getPluginManager().registerEvents(listener, plugin);
	}

	public Server getServer() {
		return plugin.getServer();
	}

}
