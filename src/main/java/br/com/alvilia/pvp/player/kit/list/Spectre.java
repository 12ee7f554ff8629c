/*
 * Makes the holder invisible for 15 seconds when they use blaze powder. It sets the server
 * entity's invisible flag through the CraftBukkit handle rather than a potion effect. A delayed
 * task clears that flag after 300 ticks, and reset clears it at once. The 30-second cooldown
 * outlasts the invisibility.
 */
package br.com.alvilia.pvp.player.kit.list;

import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.Kit;

import net.minecraft.server.v1_7_R4.EntityPlayer;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Spectre extends Kit {

	public Spectre() {
		this.setPrice(6500);
		this.setCooldown(30.0);
		this.setIcon(new ItemBuilder().name("§aSpectre").type(Material.BLAZE_POWDER).lore(new String[] {"§7Fique insivivel para seus oponentes."}).build());
	}

	@Override
	public void reset(Player p) {
		// Clears the flag only if set, so calling reset on a visible player changes nothing.
		CraftPlayer craftPlayer = (CraftPlayer) p;
		EntityPlayer handle = craftPlayer.getHandle();
		if(handle.isInvisible()) {
			handle.setInvisible(false);
		}
	}

	@Override
	public boolean hasItem() {
		return true;
	}

	@EventHandler
	public void spectre(PlayerInteractEvent event) {
		Player p = event.getPlayer();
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

			CraftPlayer craftPlayer = (CraftPlayer) p;
			final EntityPlayer handle = craftPlayer.getHandle();
			handle.setInvisible(true);

			p.sendMessage("§4§lSPECTRE§f Você está INVISIVEL por 15 segundos!");

			// 15 * 20 = 300 ticks is 15 seconds. The task acts on the captured handle and skips
			// clearing if reset already did.
			new BukkitRunnable() {

				@Override
				public void run() {
					if(handle.isInvisible()) {
						handle.setInvisible(false);
					}
				}

			}.runTaskLater(br.com.alvilia.pvp.PvP.getPlugin(), 15 * 20);

		}
	}

}
