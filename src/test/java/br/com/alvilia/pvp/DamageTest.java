package br.com.alvilia.pvp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Kills and deaths, combat credit, respawn, soup and building. */
public class DamageTest extends ServerTest {

	private void outOfSpawn(String... names) {
		for (String name : names)
			run("join " + name, "move " + name + " 20 64 0.5");
	}

	@Test
	public void killCountsForTheKillerAndTheVictimRespawnsAtSpawn() throws Exception {
		outOfSpawn("A", "B");
		run("hit A B 20", "tick 10");
		assertHas(show("A", "sidebar 14"), "§7Kills: §b1");
		assertHas(show("A", "sidebar 12"), "§7KillStreak: §b1");
		assertHas(show("B", "sidebar 13"), "§7Deaths: §b1");
		assertHas(show("B", "at"), "at world 0.5 64.0 0.5");
		assertHas(show("B", "inventory"), "0=ItemStack{CHEST");
		assertHas(show("B", "sidebar 8"), "§7Kit: §eNenhum");
		// the counts are saved with the account
		restart();
		run("join A", "tick 10");
		assertHas(show("A", "sidebar 14"), "§7Kills: §b1");
	}

	@Test
	public void deathAfterAHitCreditsTheHitter() {
		outOfSpawn("A", "B");
		run("hit A B 1", "damage B LAVA 30", "tick 10");
		assertHas(show("A", "sidebar 14"), "§7Kills: §b1");
		// without a tag nobody gets the kill, and the victim's streak restarts
		run("damage A LAVA 30", "tick 10");
		assertHas(show("A", "sidebar 12"), "§7KillStreak: §b0");
		assertHas(show("B", "sidebar 14"), "§7Kills: §b0");
	}

	@Test
	public void soupHealsSevenAndLeavesABowl() {
		run("join A", "cmd A fps", "move A 110 64 0.5", "damage A FALL 10", "hold A 1", "use A right");
		assertEquals(17.0, player("A").getHealth(), 0);
		assertHas(show("A", "inventory"), "1=ItemStack{BOWL x 1}");
		run("hold A 2", "use A right");
		assertEquals(20.0, player("A").getHealth(), 0);
		// a full player keeps the soup
		run("hold A 3", "use A right");
		assertHas(show("A", "inventory"), "3=ItemStack{MUSHROOM_SOUP");
	}

	@Test
	public void buildingIsRefused() {
		run("join A", "setblock 3 63 3 STONE", "hold A 2", "use A left 3 63 3");
		assertHas(run("block 3 63 3"), "STONE");
		run("cmd A fps", "hold A 14", "use A right 100 63 3", "block 100 64 3");
		assertHas(run("block 100 64 3"), "AIR");
	}

	@Test
	public void adminQuitLeavesAdminMode() {
		run("join A", "join B", "join F", "op A", "op B", "cmd A admin", "cmd B admin", "quit A", "join A", "op A");
		// the next /admin hides the one who stayed, not the one who came back
		run("join C", "op C", "cmd C admin");
		assertHas(show("A", "hidden"), "hidden from []");
		assertHas(show("B", "hidden"), "hidden from [F]");
		assertHas(run("cmd A admin"), "Você está no modo §c§lADMIN");
	}
}
