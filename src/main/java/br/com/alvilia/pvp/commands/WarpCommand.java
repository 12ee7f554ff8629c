/*
 * Handles /warp for players only: it rejects other senders, requires a warp name, looks it up
 * through the plugin's warp manager and passes the player to the warp's send method. Each
 * rejection messages the sender and returns false, so true comes back only after send is reached.
 */
package br.com.alvilia.pvp.commands;

import br.com.alvilia.commons.bukkit.command.BukkitCommandExecutor;
import br.com.alvilia.commons.bukkit.command.BukkitCommandSender;
import br.com.alvilia.commons.core.command.CommandExecutor;
import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.warp.Warp;

public class WarpCommand extends BukkitCommandExecutor {

	@CommandExecutor.Command(name = "warp")
	public boolean execute(BukkitCommandSender commandSender, String label, String[] args) {
		if(!commandSender.isPlayer()) {
			commandSender.sendExecutorMessage();
			return false;
		}
		
		if(args.length == 0) {
			commandSender.sendMessage("§3§lWARP§f Utilize: /warp <warp>");
			return false;
		}
		
		// Only args[0] is read, so any further arguments are ignored; a null result means no warp
		// has that name.
		Warp warp = PvP.getPlugin().getWarpManager().getWarp(args[0]);
		
		if(warp == null) {
			commandSender.sendMessage("§3§lWARP§f A warp " + args[0] + " não existe!");
			return false;
		}
		
		// A warp can exist without a location, so this is checked before send() is called.
		if(warp.getLocation() == null) {
			commandSender.sendMessage("§3§lWARP§f Esta warp não foi setada!");
			return false;
		}
		
		warp.send(commandSender.getPlayer());
		
		return true;
	}
}
