/*
 * Free-for-all warp with spawn protection. send resets the player, gives iron armor and a sharp
 * diamond sword, teleports to the configured point and adds the player to the protection list.
 * Protection is lost by moving more than 5 blocks from the warp location or by hitting an
 * unprotected player. While protected, all damage is cancelled and hits between two protected
 * players are blocked. Only the move and hit handlers remove entries from the shared list.
 */
package br.com.alvilia.pvp.warp.list;

import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.KitManager;
import br.com.alvilia.pvp.warp.Warp;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;

public class Fps extends Warp implements Listener {

	/**
	 * UUIDs of protected players. The contains check in send keeps duplicates out.
	 */
	private ArrayList<UUID> protection = new ArrayList<UUID>();

	public Fps() {
		setPvP(true);
		setHasSpawnProtection(true);
		setSubNames(new String[] {});

		if (PvP.getWarpConfig().getLocation("fps") != null) {
			setLocation(PvP.getWarpConfig().getLocation("fps"));
		}

		Bukkit.getPluginManager().registerEvents(this, PvP.getPlugin());
	}

	@Override
	public void send(Player p) {
		if (OnevsOne.firstMatch == p.getUniqueId()) {
			OnevsOne.firstMatch = null;
		}

		// Going through send again restores protection even after it was lost.
		if (!protection.contains(p.getUniqueId())) {
			protection.add(p.getUniqueId());
		}

		BattlePlayer bp = PvP.getPlugin().getPlayerManager().getBattlePlayer(p.getUniqueId());
		bp.setWarp(this);
		bp.setKit(PvP.getPlugin().getKitManager().getNone());

		p.getInventory().clear();
		p.getInventory().setArmorContents(null);

		for(PotionEffect effect : p.getActivePotionEffects()) {
			p.removePotionEffect(effect.getType());
		}

		p.setFireTicks(0);
		p.setHealth(20D);
		p.setFoodLevel(20);
		p.setGameMode(GameMode.ADVENTURE);

		KitManager manager = PvP.getPlugin().getKitManager();
		manager.giveDefaultItens(p, false);
		manager.giveIronArmor(p);
		manager.giveSword(p, KitManager.Sword.DIAMOND_SHARP);

		if (getLocation() != null) {
			p.teleport(getLocation());
		}

		// Uses the standard scoreboard, not the challenge variant that Challenge.send creates.
		PvP.getPlugin().getScoreManager().createScoreboard(p);
	}

	@Override
	public boolean isProtected(Player p) {
		// Only checks list membership; each handler checks the fps warp name itself.
		return protection.contains(p.getUniqueId());
	}

	/**
	 * Runs on every move event. Standing exactly 5 blocks from the warp point keeps protection,
	 * while 5.1 removes it. Without a configured location, walking never removes protection.
	 */
	@EventHandler
	public void getOut(PlayerMoveEvent event) {
		Player p = event.getPlayer();

		BattlePlayer bp = PvP.getPlugin().getPlayerManager().getBattlePlayer(p.getUniqueId());

		if (bp.getWarp().getName().equalsIgnoreCase("fps")) {
			if (isProtected(p)) {
				if (getLocation() != null) {
					if (p.getLocation().distance(getLocation()) > 5) {
						protection.remove(p.getUniqueId());
						p.sendMessage("§8§lPROTEÇÃO§f Você §7§lPERDEU§f sua proteção de spawn.");
					}
				}
			}
		}
	}

	/**
	 * For a protected player in fps, every damage cause is cancelled, not just player hits.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void damage(EntityDamageEvent event) {
		if (event.getEntity() instanceof Player) {
			Player p = (Player) event.getEntity();

			BattlePlayer bp = PvP.getPlugin().getPlayerManager().getBattlePlayer(p.getUniqueId());

			if (bp.getWarp().getName().equalsIgnoreCase("fps")) {
				if (isProtected(p)) {
					event.setCancelled(true);
				}
			}
		}
	}

	/**
	 * Covers two players who are both in fps. If both are protected, the hit is cancelled. A
	 * protected attacker hitting an unprotected target loses protection and the hit goes through.
	 * An unprotected attacker hitting a protected target is cancelled. If neither is protected,
	 * the event is left as it is. Because this event is also an EntityDamageEvent, damage sees it
	 * afterwards at HIGHEST.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onhit(EntityDamageByEntityEvent event) {
		if ((event.getEntity() instanceof Player) && (event.getDamager() instanceof Player)) {
			Player damaged = (Player) event.getEntity();
			Player damager = (Player) event.getDamager();

			BattlePlayer damagedBp = PvP.getPlugin().getPlayerManager().getBattlePlayer(damaged.getUniqueId());
			BattlePlayer damagerBp = PvP.getPlugin().getPlayerManager().getBattlePlayer(damager.getUniqueId());

			if (damagedBp.getWarp().getName().equalsIgnoreCase("fps") && (damagerBp.getWarp().getName().equalsIgnoreCase("fps"))) {
				if ((isProtected(damager)) && (isProtected(damaged))) {
					event.setCancelled(true);
				} else if ((damagedBp.getWarp().getName().equalsIgnoreCase("fps")) && (damagerBp.getWarp().getName().equalsIgnoreCase("fps")) && (isProtected(damager)) && (!isProtected(damaged))) {
					protection.remove(damager.getUniqueId());
					damager.sendMessage("§8§lPROTEÇÃO§f Você §7§lPERDEU§f sua proteção de spawn.");
					event.setCancelled(false);
				} else if ((damagedBp.getWarp().getName().equalsIgnoreCase("fps")) && (damagerBp.getWarp().getName().equalsIgnoreCase("fps")) && (isProtected(damaged)) && (!isProtected(damager))) {
					event.setCancelled(true);
				}
			}
		}
	}
}
