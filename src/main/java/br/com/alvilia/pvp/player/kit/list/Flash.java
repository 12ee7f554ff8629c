/*
 * Teleports the holder onto the block they are looking at when they use the redstone torch. The
 * lowest-priority interact handler first checks kit and held item and cancels the event. It then
 * checks the cooldown and finds a landing block, and only after that starts the cooldown and
 * teleports. reset does nothing and hasItem reports true.
 */
package br.com.alvilia.pvp.player.kit.list;

import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.Kit;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerInteractEvent;

@SuppressWarnings("deprecation")
public class Flash extends Kit {

	/**
	 * Price 6000 and a 15.0 cooldown; the icon's material is what the handler compares the held
	 * item against.
	 */
	public Flash() {
		this.setPrice(6000);
		this.setCooldown(15.0);
		this.setIcon(new ItemBuilder().name("§aFlash").type(Material.REDSTONE_TORCH_ON).lore(new String[] {"§7Mire com seu item e teleporte ate o alvo."}).build());
	}

	@Override
	public void reset(Player p) {
		return;
	}

	@Override
	public boolean hasItem() {
		return true;
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		BattlePlayer bp = this.player(p.getUniqueId());
		if (bp.getKit() == this) {
			if(p.getItemInHand().getType() == this.getIcon().getType()) {
				// Cancelled before the cooldown check, so even a refused use does not place the
				// torch or act on the clicked block.
				event.setCancelled(true);
				
				if (this.inCooldown(p)) {
					this.sendCooldown(p);
					return;
				}
				
				// Looks up to 200 blocks along the line of sight and takes the block above the hit
				// one, so the player lands on top of it. Air below means no block was in range.
				Block landingBlock = p.getTargetBlock(null, 200).getRelative(BlockFace.UP);
				if (landingBlock.getRelative(BlockFace.DOWN).getType() == Material.AIR) {
					p.sendMessage("§c§l"+ this.getName()+ "§c O bloco escolhido nao pode ser §fNULO!");
					return;
				}
				
				// The cooldown starts only once a solid block was found, so aiming at empty air
				// costs nothing.
				this.addCooldown(p);
				
				p.teleport(landingBlock.getLocation());
				p.sendMessage("§4§lFLASH§f Você foi teleportado!");
			}
		}
	}
	
}
