// Replacement of the commons library: a small working version of what the plug-in calls.
package br.com.alvilia.commons.bukkit.command;

import java.util.regex.Pattern;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class BukkitCommandSender {

    private final CommandSender sender;

    public BukkitCommandSender(CommandSender sender) {
        this.sender = sender;
    }

    public boolean isPlayer() { return sender instanceof Player; }

    public Player getPlayer() { return (Player) sender; }

    public void sendMessage(String message) { sender.sendMessage(message); }

    public boolean hasPermission(String permission) { return sender.hasPermission(permission); }

    /** An operator, or a granted permission in which the pattern is found. */
    public boolean hasRegexPermission(String regex) {
        if (sender.isOp()) {
            return true;
        }
        if (sender instanceof CraftPlayer) {
            Pattern pattern = Pattern.compile(regex);
            for (String permission : ((CraftPlayer) sender).getPermissions()) {
                if (pattern.matcher(permission).find()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void sendExecutorMessage() { sender.sendMessage("§c§lERRO§f Este comando é só para jogadores."); }

    public void sendPermissionMessage() { sender.sendMessage("§c§lERRO§f Você não tem permissão para usar este comando."); }
}
