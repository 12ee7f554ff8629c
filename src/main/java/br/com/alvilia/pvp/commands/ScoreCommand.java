/*
 * Toggles the sidebar scoreboard for a player, with the on/off state kept in the BattlePlayer's
 * scoreboard flag. Turning it on builds the board that matches the player's current warp. Turning
 * it off gives the player a fresh, empty Bukkit scoreboard and reapplies their name tag.
 */
package br.com.alvilia.pvp.commands;

import br.com.alvilia.commons.bukkit.BukkitCommon;
import br.com.alvilia.commons.bukkit.command.BukkitCommandExecutor;
import br.com.alvilia.commons.bukkit.command.BukkitCommandSender;
import br.com.alvilia.commons.core.command.CommandExecutor;
import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.player.BattlePlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ScoreCommand
        extends BukkitCommandExecutor {
	
    @CommandExecutor.Command(name = "score", aliases = {"scoreboard", "sidebar"})
    public boolean execute(BukkitCommandSender commandSender, String label, String[] args) {
        if (!commandSender.isPlayer()) {
            commandSender.sendExecutorMessage();
            return false;
        }

        Player p = commandSender.getPlayer();
        BattlePlayer bp = PvP.getPlugin().getPlayerManager().getBattlePlayer(p.getUniqueId());
        if (!bp.isScoreboard()) {
        	bp.setScoreboard(true);
	    	// The warps "1v1" and "challenge" (any case) each get their own board; every other
	    	// warp gets the default one.
	    	if(bp.getWarp().getName().equalsIgnoreCase("1v1")) {
	    		PvP.getPlugin().getScoreManager().create1v1Scoreboard(p);
	    	} else if(bp.getWarp().getName().equalsIgnoreCase("challenge")) {
	    		PvP.getPlugin().getScoreManager().createChallengeScoreboard(p);
	    	} else {
	    		PvP.getPlugin().getScoreManager().createScoreboard(p);	
	    	}
			p.sendMessage("§6§lSCOREBOARD§f Você §e§lATIVOU§f a Scoreboard.");
			return true;
        } 
        bp.setScoreboard(false);
    	p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
    	// The tag is set again after the swap, because the new empty scoreboard carries nothing
    	// over from the old one.
    	BukkitCommon.getPlugin().getTagManager().setPlayerTag(p, BukkitCommon.getPlugin().getTagManager().getTag(p));
		p.sendMessage("§6§lSCOREBOARD§f Você §e§lDESATIVOU§f a Scoreboard.");
		return true;
	}
}
