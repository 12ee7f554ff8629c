/*
 * Kit that strikes lightning where its holder looks when they interact while holding an item of
 * the icon's material, limited by a 5-unit cooldown. onThor checks the kit and the held item,
 * handles the cooldown, strikes, and schedules a task that clears fire left at the strike block.
 */
package br.com.alvilia.pvp.player.kit.list;

import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.Kit;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Thor extends Kit {

	public Thor() {
		setPrice(8500);
		setCooldown(5);
		setIcon(new ItemBuilder().name("§aThor").type(Material.GOLD_AXE).lore(new String[] { "§7Seja o deus do trovão e faça cair raios para onde apontar." }).build());
	}

	@Override
	public void reset(Player p) {
	}

	@Override
	public boolean hasItem() {
		return true;
	}

	@EventHandler
	public void onThor(PlayerInteractEvent event) {
		final Player p = event.getPlayer();
		BattlePlayer bp = player(p.getUniqueId());
		if (bp.getKit() != this)
			return;
		// The item is matched by material only, so any gold axe works, whatever its name.
		if (p.getItemInHand().getType() != getIcon().getType())
			return;
		// Cancelling comes before the cooldown check, so the normal interaction is blocked even
		// while the ability is on cooldown.
		event.setCancelled(true);
		if (inCooldown(p)) {
			sendCooldown(p);
			return;
		}
		addCooldown(p);
		// Strikes the block above the first solid block in the line of sight, searching up to 100
		// blocks.
		final Block target = p.getTargetBlock(null, 100).getRelative(BlockFace.UP);
		p.getWorld().strikeLightning(target.getLocation());
		// After 25 ticks the strike block is set to air only if it is still fire; any other block
		// placed there is left alone.
		new BukkitRunnable() {
			@Override
			public void run() {
				if (target.getType() == Material.FIRE)
					target.setType(Material.AIR);
			}
		}.runTaskLater(PvP.getPlugin(), 25L);
	}

}
