/*
 * Sends a player to the warp named "spawn", unless they are a key in OnevsOne.playerfigh, which
 * the refusal message treats as being in a battle. Non-players get the executor message and false.
 */
package br.com.alvilia.pvp.commands;

import br.com.alvilia.commons.bukkit.command.BukkitCommandExecutor;
import br.com.alvilia.commons.bukkit.command.BukkitCommandSender;
import br.com.alvilia.commons.core.command.CommandExecutor;
import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.warp.list.OnevsOne;

import org.bukkit.entity.Player;

public class SpawnCommand
        extends BukkitCommandExecutor {

    @CommandExecutor.Command(name = "spawn", aliases = "voltar")
    public boolean execute(BukkitCommandSender commandSender, String label, String[] args) {
        if (!commandSender.isPlayer()) {
            commandSender.sendExecutorMessage();
            return false;
        }

        Player p = commandSender.getPlayer();

        // Checked before the warp lookup, so a player listed in a fight is never moved out of it
        // by this command.
        if(OnevsOne.playerfigh.containsKey(p)){
            p.sendMessage("§cVocê não pode usar este comando em batalha!");
            return false;
        }

        // Relies on a warp named "spawn" being registered; its send call moves the player
        // there.
        PvP.getPlugin().getWarpManager().getWarp("spawn").send(p);
        
        return true;
    }
}
