/*
 * Removes a named warp. After the permission and argument checks, the entry is deleted from the
 * warp config. If the warp manager holds a Warp object of that name, its location is cleared as
 * well.
 */
package br.com.alvilia.pvp.commands;

import br.com.alvilia.commons.bukkit.command.BukkitCommandExecutor;
import br.com.alvilia.commons.bukkit.command.BukkitCommandSender;
import br.com.alvilia.commons.core.command.CommandExecutor;
import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.warp.Warp;

public class DeletWarpCommand
        extends BukkitCommandExecutor {

	@CommandExecutor.Command(name = "deletwarp", aliases = { "deletewarp" })
	public boolean execute(BukkitCommandSender commandSender, String label, String[] args) {
		if (!commandSender.hasPermission("pvp.cmd.deletwarp")) {
			commandSender.sendPermissionMessage();
			return false;
		}                 

		// Only args[0] is read as the warp name; extra arguments are ignored.
		if (args.length == 0) {
			commandSender.sendMessage("§3§lWARP§f Utilize: /deletwarp <warp>");
			return false;
		}		
        
        if(!PvP.getWarpConfig().hasWarp(args[0])) {
        	commandSender.sendMessage("§3§lWARP§f Esta warp não existe!");
        	return false;
        }

        PvP.getWarpConfig().delet(args[0]);

        // A name can exist in the config without a loaded Warp, hence the null check before
        // clearing.
        Warp warp = PvP.getPlugin().getWarpManager().getWarp(args[0]);
        if(warp != null)
        	warp.setLocation(null);
		commandSender.sendMessage("§3§lWARP§f Você deletou a Warp " + args[0]);
		return true;
	}
}
