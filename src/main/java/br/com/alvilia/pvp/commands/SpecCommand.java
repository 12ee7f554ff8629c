/*
 * Command executor whose execute method ignores its sender, label and arguments and always returns
 * false.
 */
package br.com.alvilia.pvp.commands;

import br.com.alvilia.commons.bukkit.command.BukkitCommandExecutor;
import br.com.alvilia.commons.bukkit.command.BukkitCommandSender;

public class SpecCommand extends BukkitCommandExecutor {

	@Override
	public boolean execute(BukkitCommandSender commandSender, String label, String[] args) {
		return false;
	}
}
