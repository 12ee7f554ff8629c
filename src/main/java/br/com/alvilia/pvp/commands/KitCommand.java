/*
 * Lets a player pick one kit while at the spawn warp. Checks run in order: the sender is a player,
 * the warp is named "spawn", no kit is chosen yet (the kit named "nenhum"), there is an argument,
 * the KitManager knows the kit, and hasKit allows it. Each failure messages the player and returns
 * false. A passing choice gives the default items and a sword, then records the kit on the
 * BattlePlayer.
 */
package br.com.alvilia.pvp.commands;

import br.com.alvilia.commons.bukkit.command.BukkitCommandExecutor;
import br.com.alvilia.commons.bukkit.command.BukkitCommandSender;
import br.com.alvilia.commons.core.command.CommandExecutor;
import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.Kit;
import br.com.alvilia.pvp.player.kit.KitManager;

import org.bukkit.entity.Player;

@SuppressWarnings("deprecation")
public class KitCommand
        extends BukkitCommandExecutor {

	@CommandExecutor.Command(name = "kit", aliases = "kits")
	public boolean execute(BukkitCommandSender commandSender, String label, String[] args) {
		if (!commandSender.isPlayer()) {
			commandSender.sendExecutorMessage();
			return false;
		}

		Player p = commandSender.getPlayer();
		BattlePlayer bp = PvP.getPlugin().getPlayerManager().getBattlePlayer(p.getUniqueId()); 
		if(!bp.getWarp().getName().equalsIgnoreCase("spawn")) {
			p.sendMessage("§e§lKIT§f Você não pode usar este comando nesta Warp.");
			return false;
		}
		
		// "nenhum" marks a player without a kit, so once setKit records any other kit, later /kit
		// calls stop here.
		if(!bp.getKit().getName().equalsIgnoreCase("nenhum")) {
			p.sendMessage("§e§lKIT§f Você já selecionou um kit.");
			return false;
		}
		
		if(args.length == 0) {
			p.sendMessage("§e§lKIT§f Utilize: /kit <kit>");
			return false;
		}
		
		Kit kit = PvP.getPlugin().getKitManager().getKit(args[0]);
		if(kit == null) {
			p.sendMessage("§e§lKIT§f O kit " + args[0] + " não existe!");
			return false;
		}
		
		if(!PvP.getPlugin().getKitManager().hasKit(p, kit)) {
			p.sendMessage("§e§lKIT§f Você não tem o kit " + kit.getName());
			return false;
		}

		KitManager manager = PvP.getPlugin().getKitManager();
		// The "pvp" kit gets a sharp stone sword and is recorded before this early return, so the
		// "nenhum" check above refuses another /kit.
		if(kit.getName().equalsIgnoreCase("pvp")){
			manager.giveDefaultItens(p, true);
			manager.giveSword(p, KitManager.Sword.STONE_SHARP);
			bp.setKit(kit);
			return false;
		}
		
		// Other kits get a plain stone sword, and kits that have an item also get their icon
		// placed in inventory slot 1.
		manager.giveDefaultItens(p, true);
		manager.giveSword(p, KitManager.Sword.STONE);
		if(kit.hasItem())
			p.getInventory().setItem(1, kit.getIcon());
		bp.setKit(kit);
		p.sendMessage("§e§lKIT§f Você selecionou o kit §e" + kit.getName());

		return true;
	}
}
