/*
 * Runs the spawn warp, which resets arriving players, hands out menu items and tracks spawn
 * protection. send() grants protection and gives three items; interact() opens the kit, warp or
 * store menu from the held item, and click() routes menu clicks by inventory title to other menus,
 * kit or warp commands, or a purchase. Protection is checked by damage() and onhit() and removed
 * by getOut() or by attacking an unprotected player. Menu titles and button names are plain
 * strings shared between the menu builders and click(), so a change to one must be made in both.
 */
package br.com.alvilia.pvp.warp.list;

import br.com.alvilia.commons.Weaven;
import br.com.alvilia.commons.bukkit.account.BukkitPlayer;
import br.com.alvilia.commons.bukkit.api.item.ItemBuilder;
import br.com.alvilia.pvp.PvP;
import br.com.alvilia.pvp.player.BattlePlayer;
import br.com.alvilia.pvp.player.kit.Kit;
import br.com.alvilia.pvp.player.kit.KitManager;
import br.com.alvilia.pvp.warp.Warp;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Spawn extends Warp implements Listener {

	/**
	 * Holds UUIDs of players who still have spawn protection. send() adds to it, and getOut()
	 * and onhit() remove from it.
	 */
	private ArrayList<UUID> protection = new ArrayList<UUID>();
	
	/**
	 * Registers itself as a listener, so creating a second Spawn would handle every event twice.
	 * The location comes from the warp config key "spawn" only when it is set; if it is not,
	 * send() skips the teleport and getOut() never ends protection by distance.
	 */
	public Spawn() {
		setName("Spawn");
		setPvP(true);
		setHasSpawnProtection(true);
		setSubNames(new String[0]);
		
		if(PvP.getWarpConfig().getLocation("spawn") != null)
			setLocation(PvP.getWarpConfig().getLocation("spawn"));
		
		Bukkit.getPluginManager().registerEvents(this, PvP.getPlugin());
	}
	
	/**
	 * Clears the one-vs-one first-match slot when it holds this player, grants protection, sets
	 * this warp and the none kit, and wipes inventory, armour, effects, fire, health and food. It
	 * then places the three menu items and teleports. interact() finds those items by material:
	 * chest in slot 0, paper in slot 1, ender chest in slot 8.
	 */
	@Override
	public void send(Player p) {
		if(OnevsOne.firstMatch == p.getUniqueId())
			OnevsOne.firstMatch = null;
		
		// The contains check keeps the list free of duplicates, so the single remove() in getOut()
		// or onhit() fully ends protection.
		if(!protection.contains(p.getUniqueId()))
			protection.add(p.getUniqueId());
		
		BattlePlayer bp = PvP.getPlugin().getPlayerManager().getBattlePlayer(p.getUniqueId());
		bp.setWarp(this);
		bp.setKit(PvP.getPlugin().getKitManager().getNone());
		p.getInventory().clear();
		p.getInventory().setArmorContents(null);
		
		for(PotionEffect effect : p.getActivePotionEffects())
			p.removePotionEffect(effect.getType());
		
		p.setFireTicks(0);
		p.setHealth(20.0);
		p.setFoodLevel(20);
		p.setGameMode(GameMode.ADVENTURE);
		
		ItemBuilder kitsItem = new ItemBuilder().type(Material.CHEST).name("§eKits §7(Clique)");
		ItemBuilder warpsItem = new ItemBuilder().type(Material.PAPER).name("§eWarps §7(Clique)");
		ItemBuilder storeItem = new ItemBuilder().type(Material.ENDER_CHEST).name("§eLoja de kits §7(Clique)");
		p.getInventory().setItem(0, kitsItem.build());
		p.getInventory().setItem(1, warpsItem.build());
		p.getInventory().setItem(8, storeItem.build());
		p.updateInventory();
		
		if(this.getLocation() != null)
			p.teleport(this.getLocation());
		
		PvP.getPlugin().getScoreManager().createScoreboard(p);
	}

	/**
	 * Linear lookup in the protection list; it ignores which warp the player is in, so callers
	 * check the warp name first.
	 */
	@Override
	public boolean isProtected(Player p) {
		return protection.contains(p.getUniqueId());
	}
	
	@EventHandler
	public void interact(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		BattlePlayer bp = PvP.getPlugin().getPlayerManager().getBattlePlayer(p.getUniqueId());
		
		// Acts only while the player is in a warp named "spawn" (case-insensitive, matching
		// setName("Spawn")) and holds the kit named "nenhum". Once a kit is given, the menu items
		// stop working.
		if(bp.getWarp().getName().equalsIgnoreCase("spawn")) {
			if(bp.getKit().getName().equalsIgnoreCase("nenhum")) {
				if(p.getItemInHand() == null)
					return;
				
				if(p.getItemInHand().getType() == Material.CHEST) {
					event.setCancelled(true);
					kitsMenu(p);
				}
				else if(p.getItemInHand().getType() == Material.ENDER_CHEST) {
					event.setCancelled(true);
					storeMenu(p);
				}
				else if(p.getItemInHand().getType() == Material.PAPER) {
					event.setCancelled(true);
					warpsMenu(p);
				}
			}
		}
	}
	
	/**
	 * Counts online players whose current warp name equals the argument, ignoring case.
	 * warpsMenu() uses it as the stack size, so three players in "fps" show a glass stack of 3.
	 */
	public int count(String warp) {
		int i = 0;
		for(BattlePlayer bp : PvP.getPlugin().getPlayerManager().getPlayers())
			if(bp.getWarp().getName().equalsIgnoreCase(warp))
				i++;
		return i;
	}
	
	/**
	 * 45-slot menu with a pane row in slots 0 to 8. addItem fills the first empty slot, so kit
	 * entries start at slot 9. Each entry is named "§aKit " plus the kit name, which click()
	 * matches to find the kit being bought. The lore is a blank line, the kit's own lore, another
	 * blank line and the price.
	 */
	public void storeMenu(Player p) {
		Inventory inv = Bukkit.createInventory(p, 9 * 5, "§7§nLoja de Kits");
		
		for(int i=0;i<9;i++)
			inv.setItem(i, new ItemBuilder().type(Material.STAINED_GLASS_PANE).data(4).name("§7-").build());
		
		for(Kit kit : PvP.getPlugin().getKitManager().getKits()) {
			List<String> desc = new ArrayList<String>();
			desc.add("");
			for(String l : kit.getLore())
				desc.add(l);
			desc.add("");
			desc.add("§7Preço: §6§l" + kit.getPrice() + " MOEDAS");
			
			inv.addItem(new ItemBuilder().type(kit.getIcon().getType()).name("§aKit " + kit.getName()).lore(desc.toArray(new String[0])).build());
		}
		
		p.openInventory(inv);
	}
	
	/**
	 * Single-row menu; click() identifies the three entries by material (glass, blaze rod, lava
	 * bucket), not by name.
	 */
	public void warpsMenu(Player p) {
		Inventory inv = Bukkit.createInventory(p, 9, "§7§nEscolha uma warp");
		
		ItemBuilder fps = new ItemBuilder().name("§3§lFPS").type(Material.GLASS)
				.amount(count("fps")).lore(new String[] {"§7Tire pvp com mais FPSs nesta warp"});
		ItemBuilder vs = new ItemBuilder().name("§3§l1v1").type(Material.BLAZE_ROD)
				.amount(count("1v1")).lore(new String[] {"§7Entre em um 1v1 just com alguém"});
		ItemBuilder lava = new ItemBuilder().name("§3§lLava Challenge").type(Material.LAVA_BUCKET)
				.amount(count("challenge")).lore(new String[] {"§7Treine seus refils e recraft nesta warp", "§7podendo ganhar premios ao completar os niveis."});
		
		inv.setItem(0, fps.build());
		inv.setItem(1, vs.build());
		inv.setItem(2, lava.build());
		
		p.openInventory(inv);
	}
	
	/**
	 * Slots 0-2 and 6-8 are filled with glass only so that addItem skips them, and slots 9-17 hold
	 * panes. Owned kit icons therefore start at slot 18. The final remove(Material.GLASS) clears
	 * every glass stack, leaving empty slots around the three buttons in slots 3-5.
	 */
	public void playerKitsMenu(Player p) {
		Inventory inv = Bukkit.createInventory(p, 9 * 5, "§7§nSeus Kits");
		
		for(int i=0;i<3;i++)
			inv.setItem(i, new ItemStack(Material.GLASS));
		for(int i=6;i<9;i++)
			inv.setItem(i, new ItemStack(Material.GLASS));
		for(int i=9;i<18;i++)
			inv.setItem(i, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 4));
		
		inv.setItem(3, new ItemBuilder().name("§bTodos os Kits").type(Material.WOOL).data(14).build());
		inv.setItem(4, new ItemBuilder().name("§bLoja de Kits").type(Material.DIAMOND).build());
		inv.setItem(5, new ItemBuilder().name("§eSeus Kits").type(Material.WOOL).data(4).build());
		
		for(Kit kit : PvP.getPlugin().getKitManager().getKits())
			if(PvP.getPlugin().getKitManager().hasKit(p, kit))
				inv.addItem(kit.getIcon());
		
		inv.remove(Material.GLASS);
		
		p.openInventory(inv);
	}
	
	/**
	 * Same layout as playerKitsMenu() but lists every kit. Under this title, click() handles only
	 * the "Seus Kits" and store buttons; clicks on kit icons are cancelled and do nothing else.
	 */
	public void allKitsMenu(Player p) {
		Inventory inv = Bukkit.createInventory(p, 9 * 5, "§7§nTodos os Kits");
		
		for(int i=0;i<3;i++)
			inv.setItem(i, new ItemStack(Material.GLASS));
		for(int i=6;i<9;i++)
			inv.setItem(i, new ItemStack(Material.GLASS));
		for(int i=9;i<18;i++)
			inv.setItem(i, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 4));
		
		inv.setItem(3, new ItemBuilder().name("§bTodos os Kits").type(Material.WOOL).data(14).build());
		inv.setItem(4, new ItemBuilder().name("§bLoja de Kits").type(Material.DIAMOND).build());
		inv.setItem(5, new ItemBuilder().name("§eSeus Kits").type(Material.WOOL).data(4).build());
		
		for(Kit kit : PvP.getPlugin().getKitManager().getKits())
			inv.addItem(kit.getIcon());
		
		inv.remove(Material.GLASS);
		
		p.openInventory(inv);
	}
	
	/**
	 * Builds the same contents as allKitsMenu(). The different title makes click() also handle kit
	 * icons and both navigation buttons.
	 */
	public void kitsMenu(Player p) {
		Inventory inv = Bukkit.createInventory(p, 9 * 5, "§7§nSelecione um kit");
		
		for(int i=0;i<3;i++)
			inv.setItem(i, new ItemStack(Material.GLASS));
		for(int i=6;i<9;i++)
			inv.setItem(i, new ItemStack(Material.GLASS));
		for(int i=9;i<18;i++)
			inv.setItem(i, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 4));
		
		inv.setItem(3, new ItemBuilder().name("§bTodos os Kits").type(Material.WOOL).data(14).build());
		inv.setItem(4, new ItemBuilder().name("§bLoja de Kits").type(Material.DIAMOND).build());
		inv.setItem(5, new ItemBuilder().name("§eSeus Kits").type(Material.WOOL).data(4).build());
		
		for(Kit kit : PvP.getPlugin().getKitManager().getKits())
			inv.addItem(kit.getIcon());
		
		inv.remove(Material.GLASS);
		
		p.openInventory(inv);
	}
	
	/**
	 * Dispatches on the open inventory's title. In every branch, a click on a non-null item is
	 * cancelled before anything else, so menu items cannot be taken; items without meta or a
	 * display name end the branch there.
	 */
	@EventHandler
	public void click(InventoryClickEvent event) {
		if(event.getWhoClicked() instanceof Player) {
			Player p = (Player) event.getWhoClicked();
			
			if(event.getInventory().getName().equalsIgnoreCase("§7§nSeus Kits")) {
				if(event.getCurrentItem() == null)
					return;
				
				event.setCancelled(true);
				
				if(event.getCurrentItem().getItemMeta() == null || event.getCurrentItem().getItemMeta().getDisplayName() == null)
					return;
				
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bTodos os Kits"))
					allKitsMenu(p);
				else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bLoja de Kits")) {
					p.closeInventory();
					storeMenu(p);
				}
				else {
					for(Kit kit : PvP.getPlugin().getKitManager().getKits()) {
						// Kits are matched by the icon's display name, since icons may share a
						// material.
						if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(kit.getIcon().getItemMeta().getDisplayName())) {
							// The inventory is cleared only for an owned kit; for any other kit
							// the "kit <name>" command runs on the current inventory.
							if(PvP.getPlugin().getKitManager().hasKit(p, kit))
								p.getInventory().clear();
							p.performCommand("kit " + kit.getName());
							p.closeInventory();
							break;
						}
					}
				}
			}
			else if(event.getInventory().getName().equalsIgnoreCase("§7§nTodos os Kits")) {
				if(event.getCurrentItem() == null)
					return;
				
				event.setCancelled(true);
				
				if(event.getCurrentItem().getItemMeta() == null || event.getCurrentItem().getItemMeta().getDisplayName() == null)
					return;
				
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§eSeus Kits"))
					playerKitsMenu(p);
				else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bLoja de Kits")) {
					p.closeInventory();
					storeMenu(p);
				}
			}
			else if(event.getInventory().getName().equalsIgnoreCase("§7§nSelecione um kit")) {
				if(event.getCurrentItem() == null)
					return;
				
				event.setCancelled(true);
				
				if(event.getCurrentItem().getItemMeta() == null || event.getCurrentItem().getItemMeta().getDisplayName() == null)
					return;
				
				if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bTodos os Kits"))
					allKitsMenu(p);
				else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§eSeus Kits"))
					playerKitsMenu(p);
				else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bLoja de Kits")) {
					p.closeInventory();
					storeMenu(p);
				}
				else {
					for(Kit kit : PvP.getPlugin().getKitManager().getKits()) {
						if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(kit.getIcon().getItemMeta().getDisplayName())) {
							if(PvP.getPlugin().getKitManager().hasKit(p, kit))
								p.getInventory().clear();
							p.performCommand("kit " + kit.getName());
							p.closeInventory();
							break;
						}
					}
				}
			}
			else if(event.getInventory().getName().equalsIgnoreCase("§7§nEscolha uma warp")) {
				if(event.getCurrentItem() == null)
					return;
				
				event.setCancelled(true);
				
				// Warp entries are matched by material, so the stack sizes set from count() do not
				// matter here.
				if(event.getCurrentItem().getType() == Material.GLASS) {
					p.closeInventory();
					p.performCommand("fps");
				}
				else if(event.getCurrentItem().getType() == Material.BLAZE_ROD) {
					p.closeInventory();
					p.performCommand("1v1");
				}
				else if(event.getCurrentItem().getType() == Material.LAVA_BUCKET) {
					p.closeInventory();
					p.performCommand("challenge");
				}
			}
			else if(event.getInventory().getName().equalsIgnoreCase("§7§nLoja de Kits")) {
				if(event.getCurrentItem() == null)
					return;
				
				event.setCancelled(true);
				
				if(event.getCurrentItem().getItemMeta() == null || event.getCurrentItem().getItemMeta().getDisplayName() == null)
					return;
				
				// Compares the clicked name with "§aKit " plus each kit name, the same format
				// storeMenu() uses.
				for(Kit kit : PvP.getPlugin().getKitManager().getKits()) {
					if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aKit " + kit.getName())) {
						BukkitPlayer bp = (BukkitPlayer) Weaven.getAccountCommon().getWeavenPlayer(p.getUniqueId());
						// Ownership here is the kit name in the account's PvP status list, which
						// purchase adds to below.
						if(bp.getPvpStatus().getKits().contains(kit.getName())) {
							p.closeInventory();
							p.sendMessage("§4§lLOJA DE KITS§f Você já §c§lCOMPROU§f este kit!");
						}
						else if(bp.getGameStatus().getMoney() < kit.getPrice()) {
							p.closeInventory();
							// Shows the shortfall: a price of 500 with 320 coins reports 180 more
							// coins needed.
							p.sendMessage("§4§lLOJA DE KITS§f Você precisa de mais §6§l" + (kit.getPrice() - bp.getGameStatus().getMoney()) + " MOEDAS§f para comprar o kit " + kit.getName());
						}
						else {
							// Money is deducted and the kit name added before both statuses are
							// updated, so each update stores the changed values.
							bp.getGameStatus().setMoney(bp.getGameStatus().getMoney() - kit.getPrice());
							bp.getPvpStatus().getKits().add(kit.getName());
							bp.getGameStatus().update();
							bp.getPvpStatus().update();
							p.closeInventory();
							p.sendMessage("§4§lLOJA DE KITS§f Você §c§lCOMPROU§f o kit " + kit.getName() + " por §6§l" + kit.getPrice() + " MOEDAS§f!");
						}
					}
				}
			}
		}
	}
	
	/**
	 * Runs on every move. Protection ends once the player is more than 15 blocks from the spawn
	 * location. A player still on the "nenhum" kit first gets the default items, a stone sharp
	 * sword and the "pvp" kit; players who already picked a kit keep their inventory.
	 */
	@EventHandler
	public void getOut(PlayerMoveEvent event) {
		Player p = event.getPlayer();
		BattlePlayer bp = PvP.getPlugin().getPlayerManager().getBattlePlayer(p.getUniqueId());

		if(bp.getWarp().getName().equalsIgnoreCase("spawn")) {
			if(isProtected(p)) {
				if(this.getLocation() != null) {
					if(p.getLocation().distance(this.getLocation()) > 15) {
						if(bp.getKit().getName().equalsIgnoreCase("nenhum")) {
							p.getInventory().clear();
							PvP.getPlugin().getKitManager().giveDefaultItens(p, true);
							PvP.getPlugin().getKitManager().giveSword(p, KitManager.Sword.STONE_SHARP);
							bp.setKit(PvP.getPlugin().getKitManager().getKit("pvp"));
							p.updateInventory();
						}
						protection.remove(p.getUniqueId());
						p.sendMessage("§8§lPROTEÇÃO§f Você §7§lPERDEU§f sua proteção de spawn.");
					}
				}
			}
		}
	}
	
	/**
	 * Cancels every kind of damage to a protected player in the spawn warp, not only hits. It runs
	 * at HIGHEST, after onhit() at HIGH, and also receives player-versus-player hits, since those
	 * are a subtype of this event.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void damage(EntityDamageEvent event) {
		if(event.getEntity() instanceof Player) {
			Player p = (Player) event.getEntity();
			BattlePlayer bp = PvP.getPlugin().getPlayerManager().getBattlePlayer(p.getUniqueId());
			
			if(bp.getWarp().getName().equalsIgnoreCase("spawn")) {
				if(isProtected(p))
					event.setCancelled(true);
			}
		}
	}
	
	/**
	 * Applies only when both players are in the spawn warp. Both protected: the hit is cancelled.
	 * Only the attacker protected: the attacker loses protection and the hit goes through. Only
	 * the victim protected: the hit is cancelled. Neither protected: nothing here interferes.
	 */
	@EventHandler(priority=EventPriority.HIGH)
	public void onhit(EntityDamageByEntityEvent event) {
		if(event.getEntity() instanceof Player) {
			if(event.getDamager() instanceof Player) {
				Player damaged = (Player) event.getEntity();
				Player damager = (Player) event.getDamager();
				
				BattlePlayer damagedBp = PvP.getPlugin().getPlayerManager().getBattlePlayer(damaged.getUniqueId());
				BattlePlayer damagerBp = PvP.getPlugin().getPlayerManager().getBattlePlayer(damager.getUniqueId());
				
				if(damagedBp.getWarp().getName().equalsIgnoreCase("spawn") && damagerBp.getWarp().getName().equalsIgnoreCase("spawn")) {
					if(isProtected(damager) && isProtected(damaged)) {
						event.setCancelled(true);
					}
					else if(isProtected(damager) && !isProtected(damaged)) {
						// a protected player who attacks loses the spawn protection
						if(damagerBp.getKit().getName().equalsIgnoreCase("nenhum")) {
							damager.getInventory().clear();
							PvP.getPlugin().getKitManager().giveDefaultItens(damager, true);
							PvP.getPlugin().getKitManager().giveSword(damager, KitManager.Sword.STONE_SHARP);
							damagerBp.setKit(PvP.getPlugin().getKitManager().getKit("pvp"));
							damager.updateInventory();
						}
						protection.remove(damager.getUniqueId());
						damager.sendMessage("§8§lPROTEÇÃO§f Você §7§lPERDEU§f sua proteção de spawn.");
						// Explicitly uncancels, overriding any cancellation by lower-priority
						// listeners, so a protected attacker's first hit always lands. damage()
						// then leaves it alone because the victim is unprotected.
						event.setCancelled(false);
					}
					else if(isProtected(damaged) && !isProtected(damager)) {
						event.setCancelled(true);
					}
				}
			}
		}
	}
}
