/*
 * Tracks players in admin mode by UUID and switches them in and out. Entering sets creative mode,
 * vanishes them through Vanish and sends two messages. Leaving makes them visible again and puts
 * them back in survival. A single shared instance is created in the static initializer, and
 * getAdmins turns the stored UUIDs back into online players.
 */
package br.com.alvilia.pvp.admin;

import br.com.alvilia.pvp.admin.vanish.Vanish;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AdminMode {
	
	/**
	 * Vanish uses these as visibility tiers, and PLAYER marks someone as visible.
	 */
	public enum AdminLevel {PLAYER,
		MOD,
		MODPLUS,
		ADMIN,
		DONO};
	
	private static final AdminMode instance;
	private Collection<UUID> admins;
	public static HashMap<UUID, ItemStack[]> items;
	private Vanish vanish;
	
	static {
	    instance = new AdminMode();
	}

	public AdminMode() {
		this.admins = new LinkedList<UUID>();
		items = new HashMap<UUID, ItemStack[]>();
		this.vanish = new Vanish();
	}
	
	public static AdminMode getInstance() {
		return instance;
	}
	
	public boolean isAdmin(Player player) {
		return admins.contains(player.getUniqueId());
	}
	
	public void setAdmin(Player player, boolean admin) {
		if(admin) {
			setAdmin(player);
		} else {
			setPlayer(player);
		}
	}
	
	/**
	 * Does nothing if the player is already an admin, so repeated calls neither re-vanish them nor
	 * repeat the messages.
	 */
	public void setAdmin(Player player) {
		if(!isAdmin(player)) {
			admins.add(player.getUniqueId());
			player.setGameMode(GameMode.CREATIVE);
			Vanish.makeVanished(player);
			Vanish.updateVanished();
			player.sendMessage("§4§lADMIN§f Você está no modo §c§lADMIN");
			// The label named here comes from getInvisible, which only reads tag permissions and
			// does not consult the level Vanish stored.
			player.sendMessage("§6§lVANISH§f Você está invisível para "+getInvisible(player)+" e abaixo!");
		}
	}
	
	public void setPlayer(Player player) {
		if(isAdmin(player)) {
			admins.remove(player.getUniqueId());
			Vanish.makeVisible(player);
			Vanish.updateVanished();
			// Only the admin list and vanish state change for offline players; game mode and
			// messages need an online player.
			if(player.isOnline()) {
				player.setGameMode(GameMode.SURVIVAL);
				player.sendMessage("§4§lADMIN§f Voę saiu do modo §c§lADMIN");
				player.sendMessage("§6§lVANISH§f Voę esta VISIVEL para TODOS OS PLAYERS");
			}
		}
	}
	
	/**
	 * Unlike setPlayer, this removes the player with no admin check and shows them to everyone
	 * directly, leaving their entry in Vanish.vanished unchanged.
	 */
	public void setPlayerQuit(Player player) {
		admins.remove(player.getUniqueId());
		for(Player players : Bukkit.getOnlinePlayers()) {
			players.showPlayer(player);
		}
		if(player.isOnline()) {
			player.getInventory().clear();
			player.setGameMode(GameMode.SURVIVAL);
		}
	}
	
	public Vanish getVanish() {
		return this.vanish;
	}
	
	public Collection<Player> getAdmins() {
		Collection<Player> adminPlayers = new ArrayList<>();
		for(UUID id : admins) {
			// Bukkit.getPlayer returns null for players who are not online, so those UUIDs stay in
			// the list but are left out of the result.
			Player inAdmin = Bukkit.getPlayer(id);
			if(inAdmin == null) continue;
			adminPlayers.add(inAdmin);
		}
		return adminPlayers;
	}
	
	/**
	 * The first matching permission wins and they are checked from highest to lowest, so a player
	 * holding both the dono and admin tags gets the first label.
	 */
	private String getInvisible(Player player) {
		if (player.hasPermission("commons.tag.dono")) return "§4§lDIRETORES§f";
		if (player.hasPermission("commons.tag.diretor")) return "§4§lADMINS§f";
		if (player.hasPermission("commons.tag.admin")) return "§5§lMODPLUS§f";
		if (player.hasPermission("commons.tag.modplus")) return "§5§lMOD§f";
		if (player.hasPermission("commons.tag.youtuber")) return "§5§lTRIAL§f";
		if (player.hasPermission("commons.tag.trial")) return "§5§lTRIAL§f";
		return "§7§lJOGADORES§f";
	}

}
