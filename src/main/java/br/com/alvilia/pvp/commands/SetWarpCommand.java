/*
 * Saves the sender's current position as the named warp in the warp config. If the warp manager
 * has a Warp of that name, its location is updated from the config too. Only players with the
 * pvp.cmd.setwarp permission may do this.
 */
package br.com.alvilia.pvp.commands;

import br.com.alvilia.commons.bukkit.command.BukkitCommandExecutor;
import br.com.alvilia.commons.bukkit.command.BukkitCommandSender;
import br.com.alvilia.commons.core.command.CommandExecutor;
import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.warp.Warp;

public class SetWarpCommand
        extends BukkitCommandExecutor {

	@CommandExecutor.Command(name = "setwarp", aliases = { "warpset" })
	public boolean execute(BukkitCommandSender commandSender, String label, String[] args) {
		if(!commandSender.isPlayer()) {
			commandSender.sendExecutorMessage();
			return false;
		}
		
		if (!commandSender.hasPermission("pvp.cmd.setwarp")) {    
		    commandSender.sendPermissionMessage();
		    return false;
		}                  
        
		if (args.length == 0) {
			commandSender.sendMessage("§a§lSETWARP§f Utilize: /setwarp <warp>");
			return false;
		}        

        PvP.getWarpConfig().set(commandSender.getPlayer(), args[0]);
 
        // The Warp reads its location back from the config just written, so both hold the same
        // value.
        Warp warp = PvP.getPlugin().getWarpManager().getWarp(args[0]);
        if(warp != null)
        	warp.setLocation(PvP.getWarpConfig().getLocation(args[0]));
		commandSender.sendMessage("§a§lSETWARP§f Você setou a warp " + args[0]);
		return true;
	}
}
