/*
 * Toggles admin mode for the player running the command through the shared AdminMode singleton.
 * Console senders and players without the "admin" regex permission are refused with false.
 */
package br.com.alvilia.pvp.commands;

import br.com.alvilia.commons.bukkit.command.BukkitCommandExecutor;
import br.com.alvilia.commons.bukkit.command.BukkitCommandSender;
import br.com.alvilia.commons.core.command.CommandExecutor;
import br.com.alvilia.pvp.admin.AdminMode;

import org.bukkit.entity.Player;

public class AdminCommand
        extends BukkitCommandExecutor {

    @CommandExecutor.Command(name = "admin", aliases = { "v", "vanish", "adm" })
    public boolean execute(BukkitCommandSender commandSender, String label, String[] args) {
        if(!commandSender.isPlayer()) {
            commandSender.sendExecutorMessage();
            return false;
        }

        if(!commandSender.hasRegexPermission("admin")){
            commandSender.sendPermissionMessage();
            return false;
        }

        Player p = commandSender.getPlayer();
        // The current mode is checked first so each run flips it: an admin is set back to player,
        // anyone else becomes admin.
        if(AdminMode.getInstance().isAdmin(p)){
            AdminMode.getInstance().setPlayer(p);
        } else {
        	AdminMode.getInstance().setAdmin(p);
        }
        
        return true;
	}
}
