/*
 * May slow players hit by the kit holder. On each player-on-player damage event where the damager
 * has this kit, a random roll decides whether the victim gets Slowness II for 8 seconds. No
 * cooldown or held item is involved.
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

public class Snail extends Kit {

	public Snail() {
		this.setPrice(4500);
		this.setCooldown(0.0);
		this.setIcon(new ItemBuilder().name("§aSnail").type(Material.WEB).lore(new String[] {
				"§7A cada hit tenha 30% de seu inimigo pegar efeito de lentidão"
		}).build());
	}

	@Override
	public void reset(Player p) {
		return;
	}

	@Override
	public boolean hasItem() {
		return false;
	}

	@EventHandler
	public void damage(EntityDamageByEntityEvent event) {
		if(!(event.getEntity() instanceof Player)) return;
		if(!(event.getDamager() instanceof Player)) return;
		
		Player p = (Player)event.getEntity();
		Player damager = (Player)event.getDamager();
		BattlePlayer bp = this.player(damager.getUniqueId());
		
		if(bp.getKit() == this) {
			Random r = new Random();
			// nextInt(100) yields 0 to 99.
			int i = r.nextInt(100);
			
			// Values 1 through 30 pass, 30 of 100 outcomes, so 30%. 8*20 = 160 ticks is 8 seconds,
			// and amplifier 1 is level II.
			if(i > 0 && i < 31) {	
				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 8* 20, 1));
			}
		}
	}

}
