/*
 * Points a player's compass at one feast chest, picked uniformly at random from the chest
 * locations in the feast config. Console senders get false with no message.
 */
package br.com.alvilia.pvp.commands;

import br.com.alvilia.commons.bukkit.command.BukkitCommandExecutor;
import br.com.alvilia.commons.bukkit.command.BukkitCommandSender;
import br.com.alvilia.commons.core.command.CommandExecutor;
import br.com.alvilia.pvp.PvP;

import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class FeastCommand
extends BukkitCommandExecutor {
	
	@CommandExecutor.Command(name = "feast")
	public boolean execute(BukkitCommandSender commandSender, String label, String[] args) {
		if (commandSender.isPlayer()) {
			Player player = commandSender.getPlayer();
			List<Location> locations = PvP.getFeastConfig().getAllChestLocations();
			// An empty list is answered with a message and true, which also keeps nextInt from
			// being called with zero, which would throw.
			if (locations.size() <= 0) {
				player.sendMessage("§6§lFEAST§f Nenhum §e§lBAU§f foi encontrado!");
				return true;
			}
			// With 3 chests, nextInt(3) yields 0, 1 or 2, each a valid index.
			int randomInt = new Random().nextInt(locations.size());
			Location loc = locations.get(randomInt);
			player.setCompassTarget(loc);
			player.sendMessage("§6§lFEAST§f Bússola §e§lAPONTANDO§f para o §6§lFEAST§f!");
			return true;
		}
		return false;
	}    
}
