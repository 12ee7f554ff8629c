// Replacement of the commons library: a small working version of what the plug-in calls.
package br.com.alvilia.commons.bukkit.command;

import br.com.alvilia.commons.core.command.CommandExecutor;

public abstract class BukkitCommandExecutor implements CommandExecutor {

    public abstract boolean execute(BukkitCommandSender commandSender, String label, String[] args);
}
