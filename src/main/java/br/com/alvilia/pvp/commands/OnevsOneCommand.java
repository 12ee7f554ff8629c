/*
 * Shortcut that makes the sending player run "warp 1v1", so the warp command handles the move.
 * Non-players get the executor message and false.
 */
package br.com.alvilia.pvp.commands;

import br.com.alvilia.commons.bukkit.command.BukkitCommandExecutor;
import br.com.alvilia.commons.bukkit.command.BukkitCommandSender;
import br.com.alvilia.commons.core.command.CommandExecutor;

import org.bukkit.entity.Player;

public class OnevsOneCommand
        extends BukkitCommandExecutor {
	
    @CommandExecutor.Command(name = "1v1", aliases = "onevsone")
    public boolean execute(BukkitCommandSender commandSender, String label, String[] args) {
        if(!commandSender.isPlayer()) {
            commandSender.sendExecutorMessage();
            return false;
        }
        
        Player p = commandSender.getPlayer();
        p.performCommand("warp 1v1");
        return true;
	}
}
