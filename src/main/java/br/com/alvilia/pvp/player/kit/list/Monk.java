/*
 * When the holder right-clicks another player with a blaze rod, swaps that player's held item with
 * a random slot of their inventory. Checks run in order: target is a player, held item is a blaze
 * rod, kit matches, then cooldown. After that the cooldown starts, the items are swapped and both
 * players get a message.
 */
package br.com.alvilia.pvp.player.kit.list;

import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.Kit;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

public class Monk extends Kit {

	public Monk() {
		this.setPrice(5000);
		this.setCooldown(12.0);
		this.setIcon(new ItemBuilder().name("§aMonk").type(Material.BLAZE_ROD).lore(new String[] {
				"§7Ao usar seu item bagunçe o inventario","§7de seus oponentes os embolando","§7e tendo a chance para matá-los."
		}).build());
	}

	@Override
	public void reset(Player p) {
		return;
	}

	@Override
	public boolean hasItem() {
		return true;
	}

	@EventHandler
	public void monk(PlayerInteractEntityEvent event) {
		Player p = event.getPlayer();
		BattlePlayer battlePlayer = this.player(p.getUniqueId());

		if(!(event.getRightClicked() instanceof Player)) return;

		Player clicked = (Player) event.getRightClicked();

		// Compared against BLAZE_ROD directly; that is also the icon's material here.
		if(!(p.getItemInHand().getType() == Material.BLAZE_ROD)) return;

		if(battlePlayer.getKit() == this) {

			if(this.inCooldown(p)) {
				this.sendCooldown(p);	
				return;
			}

			this.addCooldown(p);

			Random r = new Random();
			// One of the inventory's slots, 0 to 35; 36 and up would reach the armour.
			int i = r.nextInt(clicked.getInventory().getSize());

			ItemStack clickedInventory = clicked.getInventory().getItem(i);
			ItemStack handclicked = clicked.getItemInHand();

			// The random slot's stack goes into the hand and the old hand stack into that slot. If
			// the roll hits the held slot, both writes put the same item back and nothing changes;
			// an empty slot leaves the hand empty.
			clicked.setItemInHand(clickedInventory);
			clicked.getInventory().setItem(i, handclicked);

			p.sendMessage("§4§lCOOLDOWN §fVocê §c§lMONKOU§f o player "+clicked.getName());
			clicked.sendMessage("§4§lCOOLDOWN §fO player §c§l"+p.getName()+" §facabou de §6§lBAGUNÇAR§f seu §e§lINVENTARIO!");
		}
	}

}
