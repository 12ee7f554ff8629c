// Replacement of the commons library: a small working version of what the plug-in calls.
package br.com.alvilia.commons.bukkit.command;

import java.io.File;
import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

import br.com.alvilia.commons.core.command.CommandExecutor;
import br.com.alvilia.commons.util.getter.Getter;

public class BukkitCommandLoader {

    /** Registers every class of the package whose execute method carries @Command. */
    public void loadCommands(File file, String packageName) {
        for (Class<?> type : Getter.getClasses(file, packageName)) {
            if (!BukkitCommandExecutor.class.isAssignableFrom(type)) {
                continue;
            }
            try {
                Method execute = type.getMethod("execute", BukkitCommandSender.class, String.class, String[].class);
                CommandExecutor.Command info = execute.getAnnotation(CommandExecutor.Command.class);
                if (info == null) {
                    continue;
                }
                final BukkitCommandExecutor executor = (BukkitCommandExecutor) type.newInstance();
                Bukkit.getServer().register(new Command(info.name(), info.aliases()) {
                    public boolean execute(CommandSender sender, String label, String[] args) {
                        return executor.execute(new BukkitCommandSender(sender), label, args);
                    }
                });
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }
}
