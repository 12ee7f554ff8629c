package br.com.alvilia.pvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The enable, and a player's join and quit. */
public class StartTest extends ServerTest {

	@Test
	public void enableRegistersKitsWarpsAndCommands() {
		run("join A");
		// the kit menu lists every kit: 17 icons from slot 18
		run("use A right");
		String menu = show("A", "open");
		assertHas(menu, "\"§7§nSelecione um kit\"");
		assertEquals(3 + 9 + 17, menu.split("=ItemStack").length - 1);
		for (String warp : new String[] {"spawn", "fps", "challenge", "1v1"})
			assertHasNot(run("cmd A warp " + warp), "não existe");
		assertHas(run("cmd A warp arena"), "A warp arena não existe!");
		for (String command : new String[] {"admin", "deletwarp", "feast", "fps", "kit", "lava", "1v1", "recraft",
				"score", "setwarp", "spawn", "warp"})
			assertHasNot(run("cmd A " + command), "Unknown command");
		assertHas(run("cmd A spec"), "Unknown command");
		assertHas(run("cmd A store"), "Unknown command");
	}

	@Test
	public void joinGivesSpawnItemsSidebarAndTabThenQuitDropsThePlayer() {
		String joined = run("join A");
		assertHasNot(joined, "joined the game");
		assertHas(show("A", "inventory"), "0=ItemStack{CHEST x 1 \"§eKits §7(Clique)\"} 1=ItemStack{PAPER x 1 \"§eWarps §7(Clique)\"} 8=ItemStack{ENDER_CHEST");
		assertHas(show("A", "sidebar 8"), "§7Kit: §eNenhum");
		assertHas(show("A", "tab"), "§6§lARENA");
		assertHas(show("A", "at"), "mode ADVENTURE");
		assertHasNot(run("quit A"), "left the game");
		assertNull(player("A"));
		// the BattlePlayer is gone with the player, and a new join makes a fresh one
		run("join A");
		assertHas(show("A", "sidebar 8"), "§7Kit: §eNenhum");
	}
}
