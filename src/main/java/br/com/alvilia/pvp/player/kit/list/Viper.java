/*
 * Kit that gives its holder a chance to poison a player they hit. The constructor sets price, no
 * cooldown and icon; the listener handles only hits where both attacker and victim are players and
 * the attacker uses this kit.
 */
package br.com.alvilia.pvp.player.kit.list;

import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.Kit;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Viper extends Kit {

	public Viper() {
		setPrice(3000);
		setCooldown(0);
		setIcon(new ItemBuilder().name("§aViper").type(Material.SPIDER_EYE).lore(new String[] { "§7A cada hit tenha 30% de seu inimigo pegar efeito de veneno." }).build());
	}

	@Override
	public void reset(Player p) {
	}

	@Override
	public boolean hasItem() {
		return false;
	}

	@EventHandler
	public void viper(EntityDamageByEntityEvent event) {
		if ((event.getEntity() instanceof Player) && (event.getDamager() instanceof Player)) {
			Player damaged = (Player) event.getEntity();
			Player damager = (Player) event.getDamager();
			BattlePlayer bp = player(damager.getUniqueId());
			if (bp.getKit() != this)
				return;
			// nextInt(100) returns 0 to 99, and the test accepts 1 to 30: 30 of 100 values, a 30%
			// chance, with 0 excluded.
			int chance = new Random().nextInt(100);
			if (chance > 0 && chance < 31) {
				// Poison lasts 160 ticks at amplifier 1 (level II) and goes on the hit player.
				damaged.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 160, 1));
			}
		}
	}
}
