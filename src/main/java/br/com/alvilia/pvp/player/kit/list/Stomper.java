/*
 * Kit that turns its holder's fall damage into damage dealt to players standing around the landing
 * spot, then caps the holder's own fall damage. The constructor sets price, no cooldown and the
 * menu icon; stomp runs at the lowest listener priority and filters to fall damage on a player
 * whose kit is this one.
 */
package br.com.alvilia.pvp.player.kit.list;

import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.Kit;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageEvent;

public class Stomper extends Kit {
	
	public Stomper() {
		setPrice(12500);
		setCooldown(0);
		setIcon(new ItemBuilder().name("§aStomper").type(Material.DIAMOND_BOOTS).lore(new String[] { "§7Faça inimigos abaixo levarem o seu dano de queda." }).build());
	}

	@Override
	public void reset(Player p) {
	}

	@Override
	public boolean hasItem() {
		return false;
	}

	@EventHandler(priority = EventPriority.LOWEST)
	public void stomp(EntityDamageEvent event) {
		if (!(event.getEntity() instanceof Player))
			return;
		Player p = (Player) event.getEntity();
		BattlePlayer bp = player(p.getUniqueId());
		// Only fall damage triggers the stomp; the player lookup above runs for every damage event
		// on a player.
		if (event.getCause() != EntityDamageEvent.DamageCause.FALL)
			return;
		if (bp.getKit() != this)
			return;
		// Searches a box 6 blocks wide and 2 blocks high on each side of the player, and hits
		// every player in it, with the damage credited to the stomper.
		for (Entity entity : p.getNearbyEntities(6, 2, 6)) {
			if (entity instanceof Player) {
				// A sneaking player takes a flat 1 damage instead of the full fall damage.
				if (((Player) entity).isSneaking()) {
					p.sendMessage("§4§lSTOMPER§f Você stompou o player §c" + ((Player) entity).getName());
					((Player) entity).sendMessage("§4§lSTOMPER§f Você foi estompado pelo §c" + p.getName());
					((Damageable) entity).damage(1, p);
				} else {
					p.sendMessage("§4§lSTOMPER§f Você stompou o player §c" + ((Player) entity).getName());
					((Player) entity).sendMessage("§4§lSTOMPER§f Você foi estompado pelo §c" + p.getName());
					((Damageable) entity).damage(event.getDamage(), p);
				}
			}
		}
		// The sound plays even when no player was in range.
		p.getWorld().playSound(p.getLocation(), Sound.ANVIL_USE, 1.8f, 1.8f);
		// The holder's damage is capped at 4.0: a 10.0 fall becomes 4.0, while 3.0 stays 3.0.
		if (event.getDamage() > 4.0)
			event.setDamage(4.0);
	}
}
