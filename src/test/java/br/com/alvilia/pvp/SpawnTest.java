/*
 * Tests the spawn area and its menus. Protection cancels hits and fall damage until the player
 * moves 15.5 blocks out to x 16, where the PvP kit is given. The kit, warp and store menus open on
 * right-click use and react to slot clicks. Buying a kit takes money once and survives a restart.
 * Health starts at 20, so each health assertion reads as 20 minus what landed.
 */
package br.com.alvilia.pvp;

import static org.junit.Assert.assertEquals;

import java.util.UUID;

import org.junit.Test;

/** Spawn protection, the menus and the kit store. */
public class SpawnTest extends ServerTest {

	@Test
	public void protectionEndsPastFifteenBlocksWithThePvpKit() {
		run("join A", "join B", "hit A B 5");
		// Both players are protected at spawn, so the 5-point hit is cancelled and B keeps 20.
		assertEquals(20.0, player("B").getHealth(), 0);
		assertHas(run("move A 16 64 0.5"), "[A] §8§lPROTEÇÃO§f Você §7§lPERDEU§f sua proteção de spawn.");
		assertHas(show("A", "inventory"), "0=ItemStack{STONE_SWORD x 1 DAMAGE_ALL 1}");
		assertHas(run("tick 10", "show A"), "§7Kit: §ePvP");
		// an unprotected attacker cannot hurt a protected player
		run("hit A B 5");
		assertEquals(20.0, player("B").getHealth(), 0);
		// a protected attacker loses protection and the hit lands
		assertHas(run("hit B A 5"), "[B] §8§lPROTEÇÃO§f Você §7§lPERDEU");
		assertEquals(15.0, player("A").getHealth(), 0);
		run("damage B FALL 4");
		// Fall damage lands now that B has lost protection: 20 - 4 = 16.
		assertEquals(16.0, player("B").getHealth(), 0);
	}

	@Test
	public void kitMenuClickTakesTheKit() {
		run("join A", "perm A kit.thor", "use A right");
		assertHas(show("A", "open"), "33=ItemStack{GOLD_AXE x 1 \"§aThor\"}");
		assertHas(run("click A 33"), "Você selecionou o kit §eThor");
		assertHas(show("A", "inventory"), "1=ItemStack{GOLD_AXE");
		assertHasNot(show("A", "open"), "open");
	}

	@Test
	public void kitsSharingAnIconMaterialAreToldApart() {
		// Monk and Pickpocket both show a blaze rod
		run("join F", "perm F kit.pickpocket", "hold F 8", "use F right");
		// Slot 8 holds the store item. In the store, slot 18 must be Pickpocket at 10500, with no
		// Monk text, although both kits show a blaze rod.
		String store = run("click F 18");
		assertHas(store, "§6§l10500 MOEDAS§f para comprar o kit Pickpocket");
		assertHasNot(store, "Monk");
		// In the kit menu, slot 25 is Monk, which F lacks, and slot 27 is Pickpocket, which F
		// holds through its permission.
		assertHas(run("hold F 0", "use F right", "click F 25"), "Você não tem o kit Monk");
		assertHas(run("use F right", "click F 27"), "Você selecionou o kit §ePickpocket");
	}

	@Test
	public void menusLeadToEachOther() {
		run("join A", "perm A kit.viper", "use A right", "click A 5");
		assertHas(show("A", "open"), "\"§7§nSeus Kits\" 3=");
		assertHas(show("A", "open"), "18=ItemStack{SPIDER_EYE");
		run("click A 3");
		assertHas(show("A", "open"), "\"§7§nTodos os Kits\"");
		run("click A 4");
		assertHas(show("A", "open"), "\"§7§nLoja de Kits\"");
		// an unnamed pane in each kit menu is refused and the menu stays open
		run("use A right", "click A 9");
		assertHas(show("A", "open"), "\"§7§nSelecione um kit\"");
		run("click A 3", "click A 9");
		assertHas(show("A", "open"), "\"§7§nTodos os Kits\"");
		run("click A 5", "click A 9");
		assertHas(show("A", "open"), "\"§7§nSeus Kits\"");
	}

	@Test
	public void warpMenuSendsToTheWarps() {
		run("join A", "hold A 1", "use A right");
		assertHas(show("A", "open"), "\"§7§nEscolha uma warp\" 0=ItemStack{GLASS");
		run("click A 2");
		assertHas(show("A", "at"), "at world 200.5 64.0 0.5");
	}

	@Test
	public void storeSellsAKitOnceForItsPrice() throws Exception {
		// The offline-mode UUID for the name A, so the account file written here is the one read
		// when A joins.
		UUID id = UUID.nameUUIDFromBytes("OfflinePlayer:A".getBytes("UTF-8"));
		write("accounts/" + id + ".properties", "money=10000\n");
		run("join A", "hold A 8", "use A right");
		assertHas(show("A", "open"), "25=ItemStack{SPIDER_EYE x 1 \"§aKit Viper\"}");
		// With 10000 money the shortfall of 2500 means Stomper costs 12500, while Viper at 3000
		// can be bought.
		assertHas(run("click A 23"), "Você precisa de mais §6§l2500 MOEDAS§f para comprar o kit Stomper");
		run("use A right");
		assertHas(run("click A 25"), "Você §c§lCOMPROU§f o kit Viper por §6§l3000 MOEDAS§f!");
		run("use A right");
		assertHas(run("click A 25"), "Você já §c§lCOMPROU§f este kit!");
		// The restart reads the account back from its file, so the bought Viper can still be
		// selected.
		restart();
		run("join A");
		assertHas(run("cmd A kit viper"), "Você selecionou o kit §eViper");
	}
}
