/*
 * Runs the 1v1 warp, which is both a Warp and an event listener. A right click with the blaze rod
 * in the lobby either queues the player or pairs them with the one waiting. The pair is then
 * stored in the static maps, armed and hidden from everyone else. Damage is limited to the
 * opponent. A death or a quit ends the fight and returns the winner to the lobby. Every handler
 * shares the static state firstMatch, playerfigh and batalhando, so it is common to all instances.
 */
package br.com.alvilia.pvp.warp.list;

import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.admin.vanish.Vanish;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.KitManager;
import br.com.alvilia.pvp.warp.Warp;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;

/**
 * 1v1 warp: a right click with the blaze rod queues the player, or starts a fight with the one
 * waiting. Fighters see and hurt only each other; the fight ends when one dies or quits.
 */
public class OnevsOne extends Warp implements Listener {

	/**
	 * The player waiting for an opponent, or null.
	 */
	public static UUID firstMatch = null;
	/**
	 * Each fighter mapped to the opponent, both ways.
	 */
	public static HashMap<Player, Player> playerfigh = new HashMap<>();
	/**
	 * Each fighter's UUID mapped to the opponent's name, shown on the sidebar.
	 */
	public static HashMap<UUID, String> batalhando = new HashMap<>();

	/**
	 * Each construction registers this object as a listener, so a second instance would also
	 * handle every event.
	 */
	public OnevsOne() {
		setName("1v1");
		setPvP(true);
		setHasSpawnProtection(false);
		setSubNames(new String[] {"onevsone"});

		// The lobby position is taken from the "1v1" warp in warps.yml when that warp exists.
		// Otherwise getLocation() stays unset and send skips the teleport.
		if (PvP.getWarpConfig().getLocation("1v1") != null) {
			setLocation(PvP.getWarpConfig().getLocation("1v1"));
		}

		Bukkit.getPluginManager().registerEvents(this, PvP.getPlugin());
	}

	/**
	 * Resets the player into the lobby state: no kit, an empty inventory, no effects or fire, full
	 * health and food, and adventure mode. The player gets the blaze rod in slot 0. Both the
	 * winner of a fight and anyone entering the warp come through here.
	 */
	@Override
	public void send(Player p) {
		if (firstMatch == p.getUniqueId()) {
			firstMatch = null;
		}

		BattlePlayer bp = PvP.getPlugin().getPlayerManager().getBattlePlayer(p.getUniqueId());
		bp.setWarp(this);
		bp.setKit(PvP.getPlugin().getKitManager().getNone());

		p.getInventory().clear();
		p.getInventory().setArmorContents(null);

		for (PotionEffect effect : p.getActivePotionEffects()) {
			p.removePotionEffect(effect.getType());
		}

		p.setFireTicks(0);
		p.setHealth(20D);
		p.setFoodLevel(20);
		p.setGameMode(GameMode.ADVENTURE);

		p.getInventory().setItem(0, new ItemBuilder().name("§3§l1v1 §7(Clique)").type(Material.BLAZE_ROD).build());
		p.updateInventory();

		if (getLocation() != null) {
			p.teleport(getLocation());
		}

		PvP.getPlugin().getScoreManager().create1v1Scoreboard(p);
	}

	/**
	 * Players not fighting are protected.
	 */
	@Override
	public boolean isProtected(Player p) {
		// The lobby counts as protected. Only players in a fight are not.
		return !playerfigh.containsKey(p);
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		BattlePlayer bp = PvP.getPlugin().getPlayerManager().getBattlePlayer(p.getUniqueId());
		// Only lobby players of this warp who hold the blaze rod and are not fighting can queue.
		if (bp.getWarp() != this || playerfigh.containsKey(p) || p.getItemInHand().getType() != Material.BLAZE_ROD)
			return;
		if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK)
			return;
		event.setCancelled(true);

		// A queued player who went offline gives null here, so the clicker takes the empty slot
		// instead.
		Player waiting = firstMatch == null ? null : Bukkit.getPlayer(firstMatch);
		if (waiting == null) {
			firstMatch = p.getUniqueId();
			p.sendMessage("§3§l1V1§f Você entrou na fila, aguardando um oponente...");
		} else if (waiting != p) {
			start(waiting, p);
		}
	}

	/**
	 * Both maps are filled before arm, because arm reads playerfigh to name the opponent. The
	 * vanish update also needs them set.
	 */
	private void start(Player first, Player second) {
		firstMatch = null;
		playerfigh.put(first, second);
		playerfigh.put(second, first);
		batalhando.put(first.getUniqueId(), second.getName());
		batalhando.put(second.getUniqueId(), first.getName());
		// The fight spots come from the warps "1v1pos1" and "1v1pos2". A missing warp gives null,
		// and that fighter is not moved.
		arm(first, PvP.getWarpConfig().getLocation("1v1pos1"));
		arm(second, PvP.getWarpConfig().getLocation("1v1pos2"));
		update1v1Vanish();
	}

	private void arm(Player p, Location position) {
		KitManager manager = PvP.getPlugin().getKitManager();
		p.getInventory().clear();
		manager.giveDefaultItens(p, false);
		manager.giveIronArmor(p);
		manager.giveSword(p, KitManager.Sword.DIAMOND_SHARP);
		if (position != null) {
			p.teleport(position);
		}
		p.sendMessage("§3§l1V1§f Batalha iniciada contra §3" + playerfigh.get(p).getName() + "§f!");
	}

	/**
	 * The loser is not sent anywhere here. Its respawn or quit handles that, while the winner is
	 * returned to the lobby through send.
	 */
	private void end(Player winner, Player loser) {
		playerfigh.remove(winner);
		playerfigh.remove(loser);
		batalhando.remove(winner.getUniqueId());
		batalhando.remove(loser.getUniqueId());
		winner.sendMessage("§3§l1V1§f Você §a§lVENCEU§f a batalha contra §3" + loser.getName() + "§f!");
		loser.sendMessage("§3§l1V1§f Você §c§lPERDEU§f a batalha contra §3" + winner.getName() + "§f!");
		send(winner);
		Vanish.updateVanished();
	}

	/**
	 * Players not fighting take no damage here, and fighters are hurt only by their opponent.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onDamage(EntityDamageEvent event) {
		if (!(event.getEntity() instanceof Player))
			return;
		Player p = (Player) event.getEntity();
		if (PvP.getPlugin().getPlayerManager().getBattlePlayer(p.getUniqueId()).getWarp() != this)
			return;
		// For example, in a fight between A and B, a hit from C on A is cancelled, and fall damage
		// in the lobby is cancelled too. Damage that comes from no entity still reaches a fighter.
		if (!playerfigh.containsKey(p) || (event instanceof EntityDamageByEntityEvent
				&& ((EntityDamageByEntityEvent) event).getDamager() != playerfigh.get(p)))
			event.setCancelled(true);
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		Player loser = event.getEntity();
		// The opponent of the dead player is the winner.
		if (playerfigh.containsKey(loser))
			end(playerfigh.get(loser), loser);
	}

	/**
	 * LOWEST priority runs before normal-priority quit handlers, such as the one in PlayerListener
	 * that resets the kit and removes the BattlePlayer.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onQuit(PlayerQuitEvent event) {
		Player p = event.getPlayer();
		if (firstMatch == p.getUniqueId())
			firstMatch = null;
		if (playerfigh.containsKey(p))
			end(playerfigh.get(p), p);
	}

	/**
	 * A fighter sees only the opponent, and only the opponent sees a fighter.
	 */
	public static void update1v1Vanish(Player p) {
		for (Player other : Bukkit.getOnlinePlayers()) {
			if (other == p)
				continue;
			// A pair is hidden both ways when either player is fighting and they are not
			// opponents. For example, with A against B and C in the lobby, A and C are hidden from
			// each other, and so are B and C. A and B stay visible to each other.
			if ((playerfigh.containsKey(p) || playerfigh.containsKey(other)) && playerfigh.get(p) != other) {
				p.hidePlayer(other);
				other.hidePlayer(p);
			}
		}
	}

	/**
	 * Runs the single-player update for every online player, which covers every pair from both
	 * sides.
	 */
	public static void update1v1Vanish() {
		for (Player p : Bukkit.getOnlinePlayers())
			update1v1Vanish(p);
	}
}
