/*
 * Handles the damage and death events that feed PvP statistics. A player-on-player hit is
 * cancelled unless both players stand in PvP warps. A hit that survives all other handlers tags
 * the victim with the attacker. On death, the kill goes to the killer, or to the tagging player
 * when there is no killer. The victim's deaths grow by one and its streak resets. Every handler
 * reads BattlePlayer state through PlayerManager.
 */
package br.com.alvilia.pvp.listener;

import br.com.alvilia.commons.bukkit.account.BukkitPlayer;
import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.player.BattlePlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * PvP where the warps allow it, the combat tag, and the kill and death counts.
 */
public class DamageListener implements Listener {

	/**
	 * Looks the player up by UUID. The BattlePlayer is created at login by PlayerListener.
	 */
	private BattlePlayer player(Player p) {
		return PvP.getPlugin().getPlayerManager().getBattlePlayer(p.getUniqueId());
	}

	@EventHandler
	public void onPvP(EntityDamageByEntityEvent event) {
		if (event.getEntity() instanceof Player && event.getDamager() instanceof Player) {
			// Cancelled if either side's warp forbids PvP, so both warps must allow it.
			if (!player((Player) event.getEntity()).getWarp().isPvP() || !player((Player) event.getDamager()).getWarp().isPvP())
				event.setCancelled(true);
		}
	}

	/**
	 * A hit that lands tags the victim for 10 seconds with the attacker.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onCombat(EntityDamageByEntityEvent event) {
		// MONITOR priority runs after every other handler, so the tag is given only for hits that
		// stay uncancelled.
		if (!event.isCancelled() && event.getEntity() instanceof Player && event.getDamager() instanceof Player)
			player((Player) event.getEntity()).addCombat(10, event.getDamager().getUniqueId());
	}

	/**
	 * The killer, or without one the player who tagged the victim, gets the kill.
	 */
	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		Player victim = event.getEntity();
		BattlePlayer victimBp = player(victim);
		Player killer = victim.getKiller();
		// Covers deaths with no direct killer, such as lava after a hit, as long as the tag has
		// not expired.
		if (killer == null && victimBp.inCombat())
			killer = Bukkit.getPlayer(victimBp.getCombatId());

		// A player who dies by their own hand gets no kill. A tagging player who is offline gives
		// a null killer, so no kill is counted.
		if (killer != null && killer != victim) {
			BukkitPlayer killerAccount = player(killer).getBukkitPlayer();
			killerAccount.getPvpStatus().setKills(killerAccount.getPvpStatus().getKills() + 1);
			killerAccount.getPvpStatus().setStreak(killerAccount.getPvpStatus().getStreak() + 1);
			killerAccount.getPvpStatus().update();
		}

		BukkitPlayer victimAccount = victimBp.getBukkitPlayer();
		victimAccount.getPvpStatus().setDeaths(victimAccount.getPvpStatus().getDeaths() + 1);
		// The victim's streak always drops to zero, whether or not anyone got the kill.
		victimAccount.getPvpStatus().setStreak(0);
		victimAccount.getPvpStatus().update();

		// The tag is cleared so it cannot credit a later death.
		victimBp.removeCombat();
		PvP.getPlugin().getKitManager().resetPlayer(victim);
	}
}
