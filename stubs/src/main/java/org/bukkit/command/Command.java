// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit.command;

import java.util.Arrays;
import java.util.List;

public abstract class Command {

    private final String name;
    private final List<String> aliases;

    protected Command(String name, String[] aliases) {
        this.name = name;
        this.aliases = Arrays.asList(aliases);
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);

    public String getName() { return name; }

    public List<String> getAliases() { return aliases; }
}
