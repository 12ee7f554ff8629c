/*
 * Shortcut that makes the sending player run "warp fps", so the warp command's own checks and
 * teleport apply. Non-players get the executor message and false.
 */
package br.com.alvilia.pvp.commands;

import br.com.alvilia.commons.bukkit.command.BukkitCommandExecutor;
import br.com.alvilia.commons.bukkit.command.BukkitCommandSender;
import br.com.alvilia.commons.core.command.CommandExecutor;

import org.bukkit.entity.Player;

public class FpsCommand
        extends BukkitCommandExecutor {
	
    @CommandExecutor.Command(name = "fps")
    public boolean execute(BukkitCommandSender commandSender, String label, String[] args) {
        if(!commandSender.isPlayer()) {
            commandSender.sendExecutorMessage();
            return false;
        }
        
        Player p = commandSender.getPlayer();
        p.performCommand("warp fps");
        return true;
	}
}
