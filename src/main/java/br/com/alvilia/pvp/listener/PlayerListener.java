/*
 * Manages the player lifecycle through Bukkit events. Login builds the BattlePlayer, join sends
 * the player to the spawn warp and refreshes tab and vanish, and quit undoes admin mode, vanish
 * and the kit before dropping the BattlePlayer. The block break and place handlers depend on that
 * BattlePlayer existing. Respawn returns the player to spawn, and a right click with soup heals.
 */
package br.com.alvilia.pvp.listener;

import br.com.alvilia.commons.Weaven;
import br.com.alvilia.commons.bukkit.account.BukkitPlayer;
import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.admin.AdminMode;
import br.com.alvilia.pvp.admin.vanish.Vanish;
import br.com.alvilia.pvp.player.BattlePlayer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Creates and drops each player's BattlePlayer, sends players to spawn, refuses building and heals
 * with soup.
 */
public class PlayerListener implements Listener {

	/**
	 * The BattlePlayer must exist before PlayerJoinEvent, whose LOWEST handler reads it.
	 */
	@EventHandler
	public void onLogin(PlayerLoginEvent event) {
		Player p = event.getPlayer();
		// The account is cast to BukkitPlayer, so the common account layer must return that type
		// for players on this server.
		BukkitPlayer account = (BukkitPlayer) Weaven.getAccountCommon().getWeavenPlayer(p.getUniqueId());
		PvP.getPlugin().getPlayerManager().craftBattlePlayer(p.getUniqueId(), new BattlePlayer(account));
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		// The warp named "spawn" must be registered, or getWarp's result is used without a check.
		PvP.getPlugin().getWarpManager().getWarp("spawn").send(p);
		PvP.getPlugin().getScoreManager().updateTab(p);
		Vanish.updateVanished(p);
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		Player p = event.getPlayer();
		if (AdminMode.getInstance().isAdmin(p))
			AdminMode.getInstance().setPlayerQuit(p);
		Vanish.removeVanished(p);
		PvP.getPlugin().getKitManager().resetPlayer(p);
		// The BattlePlayer is removed last, so the steps above still run while it exists.
		PvP.getPlugin().getPlayerManager().removeBattlePlayer(p.getUniqueId());
	}

	/**
	 * The spawn warp runs a tick later, once the player stands again.
	 */
	@EventHandler
	public void onRespawn(PlayerRespawnEvent event) {
		final Player p = event.getPlayer();
		// A one-tick delay lets the respawn finish before the teleport. The online check skips
		// players who left within that tick.
		Bukkit.getScheduler().runTaskLater(PvP.getPlugin(), () -> {
			if (p.isOnline())
				PvP.getPlugin().getWarpManager().getWarp("spawn").send(p);
		}, 1L);
	}

	@EventHandler
	public void onBreak(BlockBreakEvent event) {
		// Building is refused unless the player's BattlePlayer has building enabled. Placing
		// follows the same rule below.
		if (!PvP.getPlugin().getPlayerManager().getBattlePlayer(event.getPlayer().getUniqueId()).isBuildEnabled())
			event.setCancelled(true);
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent event) {
		if (!PvP.getPlugin().getPlayerManager().getBattlePlayer(event.getPlayer().getUniqueId()).isBuildEnabled())
			event.setCancelled(true);
	}

	/**
	 * A hurt player's right click with mushroom soup heals 7 and leaves a bowl.
	 */
	@EventHandler
	public void onSoup(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		// Only a right click counts, and only when health is below 20, so a full player keeps the
		// soup.
		if ((event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& p.getItemInHand().getType() == Material.MUSHROOM_SOUP && p.getHealth() < 20.0) {
			// The event is cancelled so the item's own use does not also happen.
			event.setCancelled(true);
			// Healing is capped at 20. For example, health 10 becomes 17, and health 17 becomes 20
			// rather than 24.
			p.setHealth(Math.min(20.0, p.getHealth() + 7.0));
			p.setItemInHand(new ItemStack(Material.BOWL));
		}
	}
}
