package br.com.alvilia.pvp.player.kit.list;

import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.pvp.player.kit.Kit;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;

/**
 * Free kit with no cooldown and no ability item. Its icon is a stone sword with Sharpness I.
 */
public class PvP extends Kit {

	public PvP() {
		this.setPrice(0);
		this.setCooldown(0.0);
		this.setIcon(new ItemBuilder().name("§aPvP").type(Material.STONE_SWORD).lore(new String[] {"§7Receba uma espada de pedra com sharpness."}).enchant(Enchantment.DAMAGE_ALL, 1).build());
	}

	@Override
	public void reset(Player p) {
		return;
	}

	@Override
	public boolean hasItem() {
		return false;
	}

}
