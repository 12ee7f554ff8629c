/*
 * Opens a right-clicked player's inventory to the blaze-rod holder for 30 ticks. The opened list
 * marks players viewing a stolen inventory: use adds them, any inventory close removes them, and a
 * delayed task closes the view only if they are still listed. While listed, clicks on swords or on
 * items sharing a kit icon's material are cancelled.
 */
package br.com.alvilia.pvp.player.kit.list;

import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.Kit;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Pickpocket extends Kit {

	/**
	 * UUIDs of holders currently viewing another player's inventory.
	 */
	public ArrayList<UUID> opened;

	public Pickpocket() {
		opened = new ArrayList<UUID>();

		this.setPrice(10500);
		this.setCooldown(20.0);
		this.setIcon(new ItemBuilder().name("§aPickpocket").type(Material.BLAZE_ROD).lore(new String[] {
				"§7Abra o inventario de seus oponentes e roube items."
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
	public void pickpocket(PlayerInteractEntityEvent event) {

		if(!(event.getRightClicked() instanceof Player)) return;

		final Player p = event.getPlayer();
		Player clicked = (Player) event.getRightClicked();
		BattlePlayer bp = this.player(p.getUniqueId());

		if(p.getItemInHand() == null) return;

		if(!(p.getItemInHand().getType() == this.getIcon().getType())) return;

		if(bp.getKit() == this) {

			// Cancelled before the cooldown check so the click has no other effect even when
			// refused.
			event.setCancelled(true);

			if(this.inCooldown(p)) {
				this.sendCooldown(p);
				return;
			}

			this.addCooldown(p);

			// Listed before the view opens; the click handler and the delayed task both key off
			// this entry.
			this.opened.add(p.getUniqueId());

			p.openInventory(clicked.getInventory());
			p.sendMessage("§4§lPICKPOCKET§f Você tem 1.5 segundos para roubar os itens!");
			clicked.sendMessage("§4§lPICKPOCKET§f O player "+p.getName()+" abriu seu inventário para roubar itens!");

			// 30 ticks at 20 per second is the 1.5 seconds in the message; if the player closed
			// early, the close handler has already unlisted them and the task does nothing.
			new BukkitRunnable() {

				@Override
				public void run() {
					if(opened.contains(p.getUniqueId())) {
						p.closeInventory();
					}
				}

			}.runTaskLater(br.com.alvilia.pvp.PvP.getPlugin(), 30L);

		}
	}

	@EventHandler
	public void close(InventoryCloseEvent event) {
		if(event.getPlayer() instanceof Player) {
			Player p = (Player) event.getPlayer();
			if(this.opened.contains(p.getUniqueId())) {
				// The argument is a UUID, so remove(Object) is called, deleting the first equal
				// entry rather than an index.
				this.opened.remove(p.getUniqueId());
			}
		}
	}

	@EventHandler
	public void inventory(InventoryClickEvent event) {
		if(event.getWhoClicked() instanceof Player) {
			Player p = (Player) event.getWhoClicked();
			if(event.getCurrentItem() == null) return;
			if(this.opened.contains(p.getUniqueId())) {
				// A stack's text form includes its material name, so every material ending in
				// SWORD matches and cannot be moved.
				if(event.getCurrentItem().toString().contains("SWORD")) {
					event.setCancelled(true);
					return;
				}
				// Any item whose material equals a registered kit's icon is locked too, e.g. blaze
				// rods or leashes.
				for(Kit kit : br.com.alvilia.pvp.PvP.getPlugin().getKitManager().getKits()) {
					if(event.getCurrentItem().getType() == kit.getIcon().getType()) {
						event.setCancelled(true);
						return;
					}
				}
			}
		}
	}

}
