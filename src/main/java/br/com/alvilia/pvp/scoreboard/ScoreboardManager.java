/*
 * Keeps one sidebar per player, keyed by UUID, built by one of three create methods for the
 * challenge, 1v1 and default layouts. A repeating task started in onEnable refreshes these
 * sidebars. On each run it advances the four title scrollers, then, for each online player who has
 * a stored sidebar and the scoreboard setting on, rewrites the title and stat lines according to
 * the name of their current warp. onEnable must run before updateTitleText, because it creates the
 * scrollers. removeScoreboard and onDisable only drop map entries.
 */
package br.com.alvilia.pvp.scoreboard;

import br.com.alvilia.commons.Weaven;
import br.com.alvilia.commons.bukkit.BukkitCommon;
import br.com.alvilia.commons.bukkit.account.BukkitPlayer;
import br.com.alvilia.commons.bukkit.api.tablist.TabList;
import br.com.alvilia.commons.bukkit.scoreboard.objective.ObjectiveSidebar;
import br.com.alvilia.commons.core.account.League;
import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.PvPManagement;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.scoreboard.listener.ScoreboardListener;
import br.com.alvilia.pvp.warp.list.OnevsOne;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class ScoreboardManager extends PvPManagement implements Listener {

	/**
	 * Only players with an entry here are refreshed by the timer; each create call replaces the
	 * player's previous entry.
	 */
	private HashMap<UUID, ObjectiveSidebar> scoreboards = new HashMap<>();

	/**
	 * Built in onEnable and null until then.
	 */
	private StringScroller scrollerSpawn;
	private StringScroller scrollerFps;
	private StringScroller scroller1v1;
	private StringScroller scrollerChallenge;
	/**
	 * The latest scroller output, read by the timer when it sets each sidebar's display name.
	 */
	private String titleSpawn, titleFps, title1v1, titleChallenge;

	public ScoreboardManager(PvP plugin) {
		super(plugin);
	}

	/**
	 * Only clears the map entries of online players; it never calls player.setScoreboard.
	 */
	public void onDisable() {
		for (Player player : Bukkit.getOnlinePlayers()) {
			removeScoreboard(player);
		}
	}
	
	/**
	 * Lays out XP, league and the site line at scores 15 to 11. When the player's scoreboard
	 * setting is off it returns early, leaving any earlier entry in the map.
	 */
	public void createChallengeScoreboard(Player player) {
		BukkitPlayer bp = (BukkitPlayer) Weaven.getAccountCommon().getWeavenPlayer(player.getUniqueId());
		BattlePlayer b = PvP.getPlugin().getPlayerManager().getBattlePlayer(player.getUniqueId());
		if (!b.isScoreboard())
			return;
		ObjectiveSidebar scoreboardHandler = new ObjectiveSidebar(Bukkit.getScoreboardManager().getNewScoreboard());
		League league = bp.getLeague();
		scoreboardHandler.add(15, "");
		scoreboardHandler.add(14, "§7XP: §b" + bp.getXp());
		scoreboardHandler.add(13, "§7Liga: "+league.getColor()+league.getSymbol()+" "+league.toString());
		scoreboardHandler.add(12, "");
		scoreboardHandler.add(11, "§6www.arenapvp.example");

		scoreboards.put(player.getUniqueId(), scoreboardHandler);
		player.setScoreboard(scoreboardHandler.getScoreboard());
		BukkitCommon.getPlugin().getTagManager().setPlayerTag(player, BukkitCommon.getPlugin().getTagManager().getTag(player));
	}

	/**
	 * Lays out kill, death, streak, XP and league lines at scores 14 to 10, the opponent at 8 and
	 * 7, and the site line at 5.
	 */
	public void create1v1Scoreboard(Player player) {
		BukkitPlayer bp = (BukkitPlayer) Weaven.getAccountCommon().getWeavenPlayer(player.getUniqueId());
		BattlePlayer b = PvP.getPlugin().getPlayerManager().getBattlePlayer(player.getUniqueId());
		if (!b.isScoreboard())
			return;
		ObjectiveSidebar scoreboardHandler = new ObjectiveSidebar(Bukkit.getScoreboardManager().getNewScoreboard());
		League league = bp.getLeague();
		scoreboardHandler.add(15, "");
		scoreboardHandler.add(14, "§7Kills: §b" + bp.getPvpStatus().getKills());
		scoreboardHandler.add(13, "§7Deaths: §b" + bp.getPvpStatus().getDeaths());
		scoreboardHandler.add(12, "§7KillStreak: §b" + bp.getPvpStatus().getStreak());
		
		
		scoreboardHandler.add(11, "§7XP: §b" + bp.getXp());
		scoreboardHandler.add(10, "§7Liga: "+league.getColor()+league.getSymbol()+" "+league.toString());
		scoreboardHandler.add(9, "");
		scoreboardHandler.add(8, "§7Batalhando contra:");
		// Shows the value stored in OnevsOne.batalhando for this player, or "Ninguém" when the key
		// is absent or maps to null.
		scoreboardHandler.add(7, "§3" + (OnevsOne.batalhando.containsKey(player.getUniqueId()) && OnevsOne.batalhando.get(player.getUniqueId()) != null ? OnevsOne.batalhando.get(player.getUniqueId()) : "Ninguém"));
		scoreboardHandler.add(6, "");
		scoreboardHandler.add(5, "§6www.arenapvp.example");

		scoreboards.put(player.getUniqueId(), scoreboardHandler);
		player.setScoreboard(scoreboardHandler.getScoreboard());
		BukkitCommon.getPlugin().getTagManager().setPlayerTag(player, BukkitCommon.getPlugin().getTagManager().getTag(player));
	}

	/**
	 * Default layout, which adds lines without explicit scores and ends with the current kit's
	 * name. It takes the account from the battle player instead of the Weaven lookup the other two
	 * use.
	 */
	public void createScoreboard(Player player) {
		BattlePlayer b = PvP.getPlugin().getPlayerManager().getBattlePlayer(player.getUniqueId());
		BukkitPlayer bp = b.getBukkitPlayer();
		if (!b.isScoreboard())
			return;
		League league = bp.getLeague();
		ObjectiveSidebar scoreboardHandler = new ObjectiveSidebar(Bukkit.getScoreboardManager().getNewScoreboard());
		scoreboardHandler.add("");
		scoreboardHandler.add("§7Kills: §b" + bp.getPvpStatus().getKills());
		scoreboardHandler.add("§7Deaths: §b" + bp.getPvpStatus().getDeaths());
		scoreboardHandler.add("§7KillStreak: §b" + bp.getPvpStatus().getStreak());
		scoreboardHandler.add("§7XP: §b" + bp.getXp());
		scoreboardHandler.add("§7Liga: " + league.getColor()+league.getSymbol()+" "+league.toString());
		scoreboardHandler.add("");
		scoreboardHandler.add("§7Kit: §e" + b.getKit().getName());
		scoreboardHandler.add("");
		scoreboardHandler.add("§6www.arenapvp.example");
		scoreboards.put(player.getUniqueId(), scoreboardHandler);
		player.setScoreboard(scoreboardHandler.getScoreboard());
		BukkitCommon.getPlugin().getTagManager().setPlayerTag(player, BukkitCommon.getPlugin().getTagManager().getTag(player));
	}

	/**
	 * Registers the sidebar for timer updates only; unlike the create methods it does not apply it
	 * to the player.
	 */
	public void setScoreboard(Player player, ObjectiveSidebar scoreboardHandler) {
		scoreboards.put(player.getUniqueId(), scoreboardHandler);
	}

	public void removeScoreboard(Player player) {
		scoreboards.remove(player.getUniqueId());
	}

	/**
	 * Each call moves every scroller one step, and the timer calls it once per run.
	 */
	public void updateTitleText() {
		titleSpawn = scrollerSpawn.next();
		titleFps = scrollerFps.next();
		title1v1 = scroller1v1.next();
		titleChallenge = scrollerChallenge.next();
	}
	
	public void onEnable() {
		scrollerSpawn = new StringScroller("ArenaPvP - Spawn - PVP-1 -", 12, 1);
		scrollerFps = new StringScroller("ArenaPvP - FPS - PVP-1 -", 12, 1);
		scroller1v1 = new StringScroller("ArenaPvP - 1v1 - PVP-1 -", 12, 1);
		scrollerChallenge = new StringScroller("ArenaPvP - Lava Challenge - PVP-1 -", 12, 1);
		registerListener(new ScoreboardListener(this));
		// Both the delay and the period are 2 * 5 = 10 ticks, so at 20 ticks per second the
		// sidebars refresh twice a second.
		Bukkit.getScheduler().runTaskTimer(PvP.getPlugin(), () -> {
			updateTitleText();
			for (Player player : Bukkit.getOnlinePlayers()) {
				ObjectiveSidebar scoreboardHandler = scoreboards.get(player.getUniqueId());
				if (scoreboardHandler == null)
					continue;
				BattlePlayer b = PvP.getPlugin().getPlayerManager().getBattlePlayer(player.getUniqueId());
				BukkitPlayer bp = b.getBukkitPlayer();
				if (!b.isScoreboard())
					continue;
				// Warp names are compared case-insensitively and the first match wins: "1v1", then
				// "challenge", then "fps", and any other name gets the spawn layout.
				if (b.getWarp().getName().equalsIgnoreCase("1v1")) {
					scoreboardHandler.setDisplayName("§8§l>> §6§l"+title1v1+" §8§l<<");
					League league = bp.getLeague();
					// Writes the same scores that create1v1Scoreboard uses, except 15, 9, 6 and 5,
					// which keep their values from creation.
					scoreboardHandler.add(14, "§7Kills: §b" + bp.getPvpStatus().getKills());
					scoreboardHandler.add(13, "§7Deaths: §b" + bp.getPvpStatus().getDeaths());
					scoreboardHandler.add(12, "§7KillStreak: §b" + bp.getPvpStatus().getStreak());
					scoreboardHandler.add(11, "§7XP: §b" + bp.getXp());
					scoreboardHandler.add(10, "§7Liga: "+league.getColor()+league.getSymbol()+" "+league.toString());
					scoreboardHandler.add(8, "§7Batalhando contra:");
					scoreboardHandler.add(7, "§3" + (OnevsOne.batalhando.containsKey(player.getUniqueId()) && OnevsOne.batalhando.get(player.getUniqueId()) != null ? OnevsOne.batalhando.get(player.getUniqueId()) : "Ninguém"));
					continue;
				}
				if (b.getWarp().getName().equalsIgnoreCase("challenge")) {
					scoreboardHandler.setDisplayName("§8§l>> §6§l"+titleChallenge+" §8§l<<");
					League league = bp.getLeague();
					// Rewrites all five scores of the challenge layout on every run.
					scoreboardHandler.add(15, "");
					scoreboardHandler.add(14, "§7XP: §b" + bp.getXp());
					scoreboardHandler.add(13, "§7Liga: "+league.getColor()+league.getSymbol()+" "+league.toString());
					scoreboardHandler.add(12, "");
					scoreboardHandler.add(11, "§6www.arenapvp.example");
					
					continue;
				}
				if (b.getWarp().getName().equalsIgnoreCase("fps")) {
					scoreboardHandler.setDisplayName("§8§l>> §6§l"+titleFps+" §8§l<<");
					League league = bp.getLeague();
					scoreboardHandler.add(14, "§7Kills: §b" + bp.getPvpStatus().getKills());
					scoreboardHandler.add(13, "§7Deaths: §b" + bp.getPvpStatus().getDeaths());
					scoreboardHandler.add(12, "§7KillStreak: §b" + bp.getPvpStatus().getStreak());
					scoreboardHandler.add(11, "§7XP: §b" + bp.getXp());
					scoreboardHandler.add(10, "§7Liga: "+league.getColor()+league.getSymbol()+" "+league.toString());
					// Score 8 labels the warp in place of the kit line used by the spawn layout.
					scoreboardHandler.add(8, "§7Warp: §3FPS");
					continue;
				}
				// Fallback for any warp name not matched above.
				scoreboardHandler.setDisplayName("§8§l>> §6§l"+titleSpawn+" §8§l<<");
				League league = bp.getLeague();
				scoreboardHandler.add(14, "§7Kills: §b" + bp.getPvpStatus().getKills());
				scoreboardHandler.add(13, "§7Deaths: §b" + bp.getPvpStatus().getDeaths());
				scoreboardHandler.add(12, "§7KillStreak: §b" + bp.getPvpStatus().getStreak());
				scoreboardHandler.add(11, "§7XP: §b" + bp.getXp());
				scoreboardHandler.add(10, "§7Liga: "+league.getColor()+league.getSymbol()+" "+league.toString());
				scoreboardHandler.add(8, "§7Kit: §e" + b.getKit().getName());
			}
		}, 2 * 5L, 2 * 5L);

	}

	/**
	 * Header and footer are fixed text; the player argument only picks who receives them.
	 */
	public void updateTab(Player player) {
		TabList.setHeaderAndFooter(player, "\n§6§lARENA\n", "\n§3Site: §farenapvp.example\n§3Discord: §fhttps://discord.gg/example\n§3Loja: §floja.arenapvp.example");
	}
}
