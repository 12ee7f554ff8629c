/*
 * Bukkit entry point for the PvP plugin. onLoad creates the warp and feast configs and keeps them
 * in static fields. onEnable then builds the kit, warp, player and scoreboard managers in that
 * order, each from this plugin and enabled as soon as it is made. It next registers the damage and
 * player listeners, starts the feast manager and loads commands from the plugin's jar. Static
 * getters expose the configs and feast manager, and instance getters expose the other managers.
 */
package br.com.alvilia.pvp;

import br.com.alvilia.commons.bukkit.command.BukkitCommandLoader;
import br.com.alvilia.pvp.config.FeastConfig;
import br.com.alvilia.pvp.config.WarpConfig;
import br.com.alvilia.pvp.feast.FeastManager;
import br.com.alvilia.pvp.listener.DamageListener;
import br.com.alvilia.pvp.listener.PlayerListener;
import br.com.alvilia.pvp.player.BattlePlayerManager;
import br.com.alvilia.pvp.player.kit.KitManager;
import br.com.alvilia.pvp.scoreboard.ScoreboardManager;
import br.com.alvilia.pvp.warp.WarpManager;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class PvP
extends JavaPlugin {

	private KitManager kitManager;
	private WarpManager warpManager;
	private BattlePlayerManager playerManager;
	private ScoreboardManager scoreManager;

	public static WarpConfig warpConfig;
	public static FeastConfig feastConfig;

	public static FeastManager feastManager;

	@Override
	public void onLoad() {
		super.onLoad();

		// Set in onLoad so both configs already exist by the time onEnable and the managers run.
		warpConfig = new WarpConfig(this);
		feastConfig = new FeastConfig();
	}

	@Override
	public void onEnable()
	{
		super.onEnable();

		// Each manager's onEnable runs before the next manager is constructed.
		this.kitManager = new KitManager(this);
		kitManager.onEnable();

		this.warpManager = new WarpManager(this);
		warpManager.onEnable();

		this.playerManager = new BattlePlayerManager(this);
		playerManager.onEnable();

		this.scoreManager = new ScoreboardManager(this);
		scoreManager.onEnable();

		getServer().getPluginManager().registerEvents(new DamageListener(), this);
		getServer().getPluginManager().registerEvents(new PlayerListener(), this);

		feastManager = new FeastManager(); 
		feastManager.start();

		// getFile gives the plugin's own jar, and command classes are looked up under this package
		// name.
		new BukkitCommandLoader().loadCommands(getFile(), "br.com.alvilia.pvp.commands");

	}

	@Override
	public void onDisable() {
		super.onDisable();
	}

	@Override
	public File getFile() {
		// JavaPlugin declares getFile as protected, and this override makes it public.
		return super.getFile();
	}

	public static PvP getPlugin() {
		// Looks up the instance the server loaded for this class.
		return getPlugin(PvP.class);
	}

	public static WarpConfig getWarpConfig() {
		return warpConfig;
	}

	public static FeastConfig getFeastConfig() {
		return feastConfig;
	}

	public KitManager getKitManager() {
		return kitManager;
	}

	public WarpManager getWarpManager() {
		return warpManager;
	}

	public BattlePlayerManager getPlayerManager() {
		return playerManager;
	}

	public ScoreboardManager getScoreManager() {
		return scoreManager;
	}
}
