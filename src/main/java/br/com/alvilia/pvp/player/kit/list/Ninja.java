/*
 * Remembers the last player each holder hit and teleports the holder to them on sneak. The damage
 * handler records damager to victim in the ninja map. The sneak handler reads that entry and
 * checks, in order: target exists, target online, range, spawn protection and cooldown. Entries
 * are overwritten on each new hit and never removed here. hasItem reports false.
 */
package br.com.alvilia.pvp.player.kit.list;

import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.Kit;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class Ninja extends Kit {

	/**
	 * Maps a kit holder's UUID to the UUID of the last player they damaged.
	 */
	private HashMap<UUID, UUID> ninja;

	public Ninja() {
		ninja = new HashMap<UUID, UUID>();
		this.setPrice(7500);
		this.setCooldown(9.0);
		this.setIcon(new ItemBuilder().name("§aNinja").type(Material.EMERALD).lore(new String[] {"§7Hite seu oponente e teleporte-se para ele."}).build());
	}

	@Override
	public void reset(Player p) {
		return;
	}

	@Override
	public boolean hasItem() {
		return false;
	}

	/**
	 * HIGH runs after lower-priority handlers, so a hit they cancel is caught by the isCancelled
	 * check and records no target.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void hit(EntityDamageByEntityEvent event) {
		if (event.isCancelled()) return;

		if(!(event.getEntity() instanceof Player)) return;
		if(!(event.getDamager() instanceof Player)) return;

		Player damager = (Player) event.getDamager();
		Player ent = (Player) event.getEntity();
		BattlePlayer bp = this.player(damager.getUniqueId());

		if (bp.getKit() != this) return;

		// put replaces any earlier entry, so only the most recent victim is a teleport target.
		this.ninja.put(damager.getUniqueId(), ent.getUniqueId());
	}

	@EventHandler(priority = EventPriority.LOWEST)
	public void teleport(PlayerToggleSneakEvent e) {
		// Only pressing sneak acts; releasing it fires the event with isSneaking false and is
		// ignored.
		if (e.isSneaking()) {
			Player p = e.getPlayer();
			BattlePlayer bp = this.player(p.getUniqueId());

			if (bp.getKit() != this) return;

			if (!this.ninja.containsKey(p.getUniqueId())) {
				p.sendMessage("§4§lNINJA§f Você não hitou ninguém!");
				return;
			}

			if (this.ninja.get(p.getUniqueId()) == null) {
				p.sendMessage("§4§lNINJA§f Este jogador não está §c§lONLINE!");
				return;
			}

			// Bukkit.getPlayer(UUID) returns null for an offline player, which covers a victim who
			// left after being hit.
			if (Bukkit.getPlayer(this.ninja.get(p.getUniqueId())) == null) {
				p.sendMessage("§4§lNINJA§f Este jogador não está §c§lONLINE!");
				return;
			}
			
			Player target = Bukkit.getPlayer(this.ninja.get(p.getUniqueId()));
			BattlePlayer btarget = this.player(target.getUniqueId());

			// Checks run in order: target online, in this world and within 70 blocks, not
			// spawn-protected, then cooldown. The cooldown is spent only when the teleport happens.
			if (target.getWorld() != p.getWorld() || target.getLocation().distance(p.getLocation()) > 70) {
				p.sendMessage("§4§lNINJA§f O player está §c§lMUITO LONGE!");
				return;
			}
			
			// Blocked only when the target's warp is a spawn warp and reports the target as
			// protected.
			if ((btarget.getWarp().isSpawn()) && (btarget.getWarp().isProtected(target))) {
				p.sendMessage("§4§lNINJA§f O player está com proteção de spawn.");
				return;
			}

			if(this.inCooldown(p)) {
				this.sendCooldown(p);
				return;
			}

			this.addCooldown(p);

			p.teleport(target);
			p.sendMessage("§4§lNINJA§f Teleportado!");
		}
	}
}
