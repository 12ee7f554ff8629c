/*
 * Gives a player a stack each of bowls, red mushrooms and brown mushrooms, but only at the spawn
 * or fps warp and only after a kit has been chosen. Failing the warp or kit check returns false
 * with no message.
 */
package br.com.alvilia.pvp.commands;

import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.commons.bukkit.command.BukkitCommandExecutor;
import br.com.alvilia.commons.bukkit.command.BukkitCommandSender;
import br.com.alvilia.commons.core.command.CommandExecutor;
import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.player.BattlePlayer;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class RecraftCommand
        extends BukkitCommandExecutor {

	@CommandExecutor.Command(name = "recraft")
	public boolean execute(BukkitCommandSender commandSender, String label, String[] args) {
		if(!commandSender.isPlayer()) {
			commandSender.sendExecutorMessage();
			return false;
		}
		
		Player p = commandSender.getPlayer();
		BattlePlayer bp = PvP.getPlugin().getPlayerManager().getBattlePlayer(p.getUniqueId());
		// The nested checks pass only when the warp name is "spawn" or "fps", ignoring case. Any
		// other warp returns here.
		if(!bp.getWarp().getName().equalsIgnoreCase("spawn")){
	    	if(!bp.getWarp().getName().equalsIgnoreCase("fps")){
	    		return false;
	    	}
	    }
		if(bp.getKit().getName().equalsIgnoreCase("nenhum"))
			return false;		
		
		// Bowls with red and brown mushrooms are the ingredients of mushroom soup, given here in
		// stacks of 64 in one addItem call.
		p.getInventory().addItem(new ItemBuilder().type(Material.BOWL).amount(64).build(),
								 new ItemBuilder().type(Material.RED_MUSHROOM).amount(64).build(),
								 new ItemBuilder().type(Material.BROWN_MUSHROOM).amount(64).build());
    	p.sendMessage("§6§lRECRAFT§f Você recebeu §6§lRECRAFT§f!");
		
		return true;
	}
}
