/*
 * Gives each player a scoreboard from the shared ScoreboardManager when they join and removes it
 * when they quit. It also clears the server's default join and quit broadcast lines.
 */
package br.com.alvilia.pvp.scoreboard.listener;

import br.com.alvilia.pvp.scoreboard.ScoreboardManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ScoreboardListener implements Listener {

	private ScoreboardManager manager;

	public ScoreboardListener(ScoreboardManager manager) {
		this.manager = manager;
	}

	/**
	 * LOWEST priority runs this before other handlers of the same event, so a later listener can
	 * still set its own join message after this clears it.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onJoin(PlayerJoinEvent event) {
		event.setJoinMessage(null);

		getManager().createScoreboard(event.getPlayer());
	}

	@EventHandler(priority = EventPriority.LOWEST)
	public void onQuit(PlayerQuitEvent event) {
		event.setQuitMessage(null);

		getManager().removeScoreboard(event.getPlayer());
	}

	public ScoreboardManager getManager() {
		return manager;
	}
}
