/*
 * Hides staff players from others according to a level, kept in a static map from UUID to
 * AdminLevel in which PLAYER means visible. makeVanished(Player) picks a level from the first tag
 * permission the player holds and hands it to the level version. For each online viewer, that
 * version first shows the player and then hides them again if the viewer lacks any of that level's
 * tags. The level is recorded only after that loop. updateVanished re-applies the stored state for
 * everyone, and every change ends with a call to OnevsOne.update1v1Vanish.
 */
package br.com.alvilia.pvp.admin.vanish;

import br.com.alvilia.pvp.admin.AdminMode.AdminLevel;
import br.com.alvilia.pvp.warp.list.OnevsOne;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Vanish {
	
	public static HashMap<UUID, AdminLevel> vanished = new HashMap<>();
	
	public static void makeVanished(Player p) {
		// If no tag matches, no level is applied and the map is left as it was, but the 1v1 update
		// below still runs.
		if(p.hasPermission("tag.dono")) makeVanished(p, AdminLevel.DONO);
		else if(p.hasPermission("tag.dev")) makeVanished(p, AdminLevel.DONO);
		else if(p.hasPermission("tag.diretor")) makeVanished(p, AdminLevel.ADMIN);
		else if(p.hasPermission("tag.admin")) makeVanished(p, AdminLevel.ADMIN);
		else if(p.hasPermission("tag.gerente")) makeVanished(p, AdminLevel.ADMIN);
		else if(p.hasPermission("tag.modplus")) makeVanished(p, AdminLevel.MODPLUS);
		else if(p.hasPermission("tag.modgc")) makeVanished(p, AdminLevel.MODPLUS);
		else if(p.hasPermission("tag.mod")) makeVanished(p, AdminLevel.MOD);
		else if(p.hasPermission("tag.trial")) makeVanished(p, AdminLevel.MOD);
		else if(p.hasPermission("tag.youtuberplus")) makeVanished(p, AdminLevel.MOD);
		OnevsOne.update1v1Vanish(p);
	}
	
	public static void makeVanished(Player p, AdminLevel level) {
		if(level.equals(AdminLevel.MOD)) {
			for(Player player : Bukkit.getOnlinePlayers()) {
				// Showing first clears any earlier hide, so moving to a different level does not
				// leave stale hides from the previous one.
				player.showPlayer(p);
				// hidden from everyone except players holding all of the level's tags
				if(!player.getName().equals(p.getName()) && (!player.hasPermission("tag.trial")
						|| !player.hasPermission("tag.mod") || !player.hasPermission("tag.youtuberplus"))) {
					player.hidePlayer(p);
				}
				OnevsOne.update1v1Vanish(player);
			}
		} else if(level.equals(AdminLevel.MODPLUS)) {
			for(Player player : Bukkit.getOnlinePlayers()) {
				player.showPlayer(p);
				// A viewer with tag.modplus but not tag.modgc makes the right side true, so p is
				// hidden from them; only holders of both tags keep seeing p.
				if(!player.getName().equals(p.getName())
						&& (!player.hasPermission("tag.modgc") || !player.hasPermission("tag.modplus"))) {
					player.hidePlayer(p);
				}
				OnevsOne.update1v1Vanish(player);
			}
		} else if(level.equals(AdminLevel.ADMIN)) {
			for(Player player : Bukkit.getOnlinePlayers()) {
				player.showPlayer(p);
				// ADMIN requires the viewer to hold all three of admin, gerente and diretor.
				if(!player.getName().equals(p.getName()) && (!player.hasPermission("tag.admin")
						|| !player.hasPermission("tag.gerente") || !player.hasPermission("tag.diretor"))) {
					player.hidePlayer(p);
				}
				OnevsOne.update1v1Vanish(player);
			}
		} else if(level.equals(AdminLevel.DONO)) {
			for(Player player : Bukkit.getOnlinePlayers()) {
				player.showPlayer(p);
				if(!player.getName().equals(p.getName())
						&& (!player.hasPermission("tag.dono") || !player.hasPermission("tag.dev"))) {
					player.hidePlayer(p);
				}
				OnevsOne.update1v1Vanish(player);
			}
		}
		// This entry is what isVanished and updateVanished read later.
		vanished.put(p.getUniqueId(), level);
	}
	
	/**
	 * Returns false both for players with no entry and for those stored as PLAYER, and true for
	 * any other level.
	 */
	public static boolean isVanished(Player p) {
		if(vanished.containsKey(p.getUniqueId())) {
			if(vanished.get(p.getUniqueId()).equals(AdminLevel.PLAYER)) return false;
		} else return false;
		return true;
	}
	
	/**
	 * Returns null for players who were never recorded, and PLAYER after makeVisible.
	 */
	public static AdminLevel getPlayerLevel(Player p) {
		return vanished.get(p.getUniqueId());
	}
	
	/**
	 * Each vanished player's level loop covers every online viewer, so a full refresh does work
	 * that grows with the square of the player count.
	 */
	public static void updateVanished() {
		for(Player p : Bukkit.getOnlinePlayers()) {
			if(isVanished(p)) {
				makeVanished(p, vanished.get(p.getUniqueId()));
			} else {
				makeVisible(p);
			}
		}
		OnevsOne.update1v1Vanish();
	}
	
	/**
	 * Changes only what the given viewer sees: vanished players are hidden unless the viewer holds
	 * tag.trial, and everyone else is shown.
	 */
	public static void updateVanished(Player player) {
		for(Player p : Bukkit.getOnlinePlayers()) {
			if(player.getName().equals(p.getName())) continue;
			if(isVanished(p)) {
				if(!player.hasPermission("tag.trial"))
					if(player.canSee(p)) {
						player.hidePlayer(p);
					}
			} else {
				if(!player.canSee(p)) {
					player.showPlayer(p);
				}
			}
		}
		OnevsOne.update1v1Vanish(player);
	}
	
	/**
	 * Removing the entry makes isVanished false but does not change who can currently see the
	 * player.
	 */
	public static void removeVanished(Player p) {
		vanished.remove(p.getUniqueId());
	}
	
	/**
	 * Stores PLAYER rather than removing the entry, so the player stays in the map as a visible
	 * entry.
	 */
	public static void makeVisible(Player p) {
		for(Player player : Bukkit.getOnlinePlayers()) {
			player.showPlayer(p);
		}
		vanished.put(p.getUniqueId(), AdminLevel.PLAYER);
		OnevsOne.update1v1Vanish(p);
	}

}
