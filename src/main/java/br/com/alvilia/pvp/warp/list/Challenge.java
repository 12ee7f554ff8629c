/*
 * Lava challenge warp. send resets the player's inventory, effects, fire, health, food and game
 * mode, records this warp with no kit, and gives default items and a stone sword. It then
 * teleports the player to the configured point and shows the challenge scoreboard. Placing a sign
 * whose first line is a difficulty word turns it into a formatted finish sign; right-clicking one
 * while in this warp pays XP and coins by tier and calls send again to restart the run. A damage
 * handler lets only fire and lava hurt players in this warp.
 */
package br.com.alvilia.pvp.warp.list;

import br.com.alvilia.commons.Weaven;
import br.com.alvilia.commons.bukkit.account.BukkitPlayer;
import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.KitManager;
import br.com.alvilia.pvp.warp.Warp;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;

public class Challenge extends Warp implements Listener {

	/**
	 * PvP is off and there is no spawn protection; the sub-names let getWarp find this warp as
	 * lavachallenge or lava. Each instance built registers itself as a listener here.
	 */
	public Challenge() {
		setPvP(false);
		setHasSpawnProtection(false);
		setSubNames(new String[] {"lavachallenge", "lava"});

		// Without a configured point the location stays null, and send then skips the teleport.
		if (PvP.getWarpConfig().getLocation("challenge") != null) {
			setLocation(PvP.getWarpConfig().getLocation("challenge"));
		}

		Bukkit.getPluginManager().registerEvents(this, PvP.getPlugin());
	}

	@Override
	public void send(Player p) {
		// If this player is the one stored in OnevsOne.firstMatch, that slot is cleared so it no
		// longer refers to them.
		if (OnevsOne.firstMatch == p.getUniqueId()) {
			OnevsOne.firstMatch = null;
		}

		p.getInventory().clear();
		p.getInventory().setArmorContents(null);

		for(PotionEffect effect : p.getActivePotionEffects()) {
			p.removePotionEffect(effect.getType());
		}

		p.setFireTicks(0);
		p.setHealth(20D);
		p.setFoodLevel(20);
		p.setGameMode(GameMode.ADVENTURE);

		// Expects the player to already have a BattlePlayer. The interact handler and the lava
		// handler later check the warp name set here.
		BattlePlayer bp = PvP.getPlugin().getPlayerManager().getBattlePlayer(p.getUniqueId());
		bp.setWarp(this);
		bp.setKit(PvP.getPlugin().getKitManager().getNone());

		KitManager manager = PvP.getPlugin().getKitManager();
		manager.giveDefaultItens(p, false);
		manager.giveSword(p, KitManager.Sword.STONE);

		if (getLocation() != null) {
			p.teleport(getLocation());
		}

		PvP.getPlugin().getScoreManager().createChallengeScoreboard(p);
	}

	@Override
	public boolean isProtected(Player p) {
		// Always true, so any caller of isProtected treats every player in the challenge as
		// protected.
		return true;
	}

	@EventHandler
	public void onSignChange(SignChangeEvent event) {
		// Example: a sign with facil on its first line becomes title, Facil, divider and a single
		// space, which is the four-line pattern onInteract compares.
		if (event.getLine(0).equalsIgnoreCase("facil")) {
			event.setLine(0, "§3Challenge");
			event.setLine(1, "§aFacil");
			event.setLine(2, "§6§m>-----<");
			event.setLine(3, " ");
		}

		if (event.getLine(0).equalsIgnoreCase("medio")) {
			event.setLine(0, "§3Challenge");
			event.setLine(1, "§eMedio");
			event.setLine(2, "§6§m>-----<");
			event.setLine(3, " ");
		}

		if (event.getLine(0).equalsIgnoreCase("dificil")) {
			event.setLine(0, "§3Challenge");
			event.setLine(1, "§cDificil");
			event.setLine(2, "§6§m>-----<");
			event.setLine(3, " ");
		}

		if (event.getLine(0).equalsIgnoreCase("extreme")) {
			event.setLine(0, "§3Challenge");
			event.setLine(1, "§4Extreme");
			event.setLine(2, "§6§m>-----<");
			event.setLine(3, " ");
		}
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();

		BattlePlayer battlePlayer = PvP.getPlugin().getPlayerManager().getBattlePlayer(player.getUniqueId());

		// Only players whose current warp is named challenge go further; clicks by anyone else
		// pass through untouched.
		if ((battlePlayer == null) || (battlePlayer.getWarp() == null) || (!battlePlayer.getWarp().getName().equalsIgnoreCase("challenge"))) {
			return;
		}

		int xp = 1;

		if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if ((event.getClickedBlock() != null) && ((event.getClickedBlock().getType() == Material.WALL_SIGN) || (event.getClickedBlock().getType() == Material.SIGN_POST))) {
				Sign s = (Sign) event.getClickedBlock().getState();
				String[] lines = s.getLines();

				// Lines are compared exactly, colour codes included, so only a sign formatted by
				// onSignChange pays out.
				if ((lines.length > 0) && (lines[0].equals("§3Challenge"))) {
					if ((lines.length > 1) && (lines[1].equals("§aFacil"))) {
						if ((lines.length > 2) && (lines[2].equals("§6§m>-----<"))) {
							if ((lines.length > 3) && (lines[3].equals(" "))) {
								// Cancelling stops the normal click interaction. The tiers pay
								// base XP 1, 2, 3 and 4 and coins 15, 60, 120 and 220. Double XP
								// doubles only the XP, so Extreme gives 8 XP and still 220 coins.
								event.setCancelled(true);

								BukkitPlayer bp = (BukkitPlayer) Weaven.getAccountCommon().getWeavenPlayer(player.getUniqueId());
								xp = 1;

								if (bp.isDoubleXpInUse()) {
									xp *= 2;
								}

								bp.addXp(xp);
								bp.getGameStatus().setMoney(bp.getGameStatus().getMoney() + 15);

								// Both status objects are updated after XP and money change, so
								// the update sees the new values.
								bp.getLeagueStatus().update();
								bp.getGameStatus().update();

								player.sendMessage("§c§lLavaChallenge§f Você completou o nivel §a§lFACIL");
								player.sendMessage("§9§lXP§f Você ganhou §9§l" + xp + " XP" + (bp.isDoubleXpInUse() ? " §7(doublexp)" : ""));
								player.sendMessage("§6§lMOEDAS§f Você ganhou §6§l15 MOEDAS");

								// Sends the player back through the full reset and teleport, so
								// the next run starts with fresh items at the starting point.
								send(player);
							}
						}
					}

					if ((lines.length > 1) && (lines[1].equals("§eMedio"))) {
						if ((lines.length > 2) && (lines[2].equals("§6§m>-----<"))) {
							if ((lines.length > 3) && (lines[3].equals(" "))) {
								event.setCancelled(true);

								BukkitPlayer bp = (BukkitPlayer) Weaven.getAccountCommon().getWeavenPlayer(player.getUniqueId());
								xp = 2;

								if (bp.isDoubleXpInUse()) {
									xp *= 2;
								}

								bp.addXp(xp);
								bp.getGameStatus().setMoney(bp.getGameStatus().getMoney() + 60);

								bp.getLeagueStatus().update();
								bp.getGameStatus().update();

								player.sendMessage("§c§lLavaChallenge§f Você completou o nivel §e§lMEDIO");
								player.sendMessage("§9§lXP§f Você ganhou §9§l" + xp + " XP" + (bp.isDoubleXpInUse() ? " §7(doublexp)" : ""));
								player.sendMessage("§6§lMOEDAS§f Você ganhou §6§l60 MOEDAS");

								send(player);
							}
						}
					}

					if ((lines.length > 1) && (lines[1].equals("§cDificil"))) {
						if ((lines.length > 2) && (lines[2].equals("§6§m>-----<"))) {
							if ((lines.length > 3) && (lines[3].equals(" "))) {
								event.setCancelled(true);

								BukkitPlayer bp = (BukkitPlayer) Weaven.getAccountCommon().getWeavenPlayer(player.getUniqueId());
								xp = 3;

								if (bp.isDoubleXpInUse()) {
									xp *= 2;
								}

								bp.addXp(xp);
								bp.getGameStatus().setMoney(bp.getGameStatus().getMoney() + 120);

								bp.getLeagueStatus().update();
								bp.getGameStatus().update();

								player.sendMessage("§c§lLavaChallenge§f Você completou o nivel §c§lDIFICIL");
								player.sendMessage("§9§lXP§f Você ganhou §9§l" + xp + " XP" + (bp.isDoubleXpInUse() ? " §7(doublexp)" : ""));
								player.sendMessage("§6§lMOEDAS§f Você ganhou §6§l120 MOEDAS");

								send(player);
							}
						}
					}

					if ((lines.length > 1) && (lines[1].equals("§4Extreme"))) {
						if ((lines.length > 2) && (lines[2].equals("§6§m>-----<"))) {
							if ((lines.length > 3) && (lines[3].equals(" "))) {
								event.setCancelled(true);

								BukkitPlayer bp = (BukkitPlayer) Weaven.getAccountCommon().getWeavenPlayer(player.getUniqueId());
								xp = 4;

								if (bp.isDoubleXpInUse()) {
									xp *= 2;
								}

								bp.addXp(xp);
								bp.getGameStatus().setMoney(bp.getGameStatus().getMoney() + 220);

								bp.getLeagueStatus().update();
								bp.getGameStatus().update();

								player.sendMessage("§c§lLavaChallenge§f Você completou o nivel §4§lEXTREME");
								player.sendMessage("§9§lXP§f Você ganhou §9§l" + xp + " XP" + (bp.isDoubleXpInUse() ? " §7(doublexp)" : ""));
								player.sendMessage("§6§lMOEDAS§f Você ganhou §6§l220 MOEDAS");

								send(player);

								// Only the Extreme tier is announced to the whole server.
								Bukkit.broadcastMessage("§c§lLavaChallenge §8§l>> §7" + player.getName() + " completou o nivel extreme do Lava Challenge");
							}
						}
					}
				}
			}
		}
	}

	/**
	 * HIGHEST runs after lower priorities, so for players in this warp it overrides their
	 * decisions. Fire, fire-tick and lava damage is uncancelled, and every other cause is
	 * cancelled. It expects each damaged player to have a BattlePlayer with a warp set.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void lava(EntityDamageEvent event) {
		if (event.getEntity() instanceof Player) {
			Player damaged = (Player) event.getEntity();

			BattlePlayer bp = PvP.getPlugin().getPlayerManager().getBattlePlayer(damaged.getUniqueId());

			if (bp.getWarp().getName().equalsIgnoreCase("challenge")) {
				if ((event.getCause() == EntityDamageEvent.DamageCause.FIRE) || (event.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK) || (event.getCause() == EntityDamageEvent.DamageCause.LAVA)) {
					event.setCancelled(false);
				} else {
					event.setCancelled(true);
				}
			}
		}
	}
}
