/*
 * Tests the 1v1 warp from queue to result. The fight helper queues A and pairs B with A, with C
 * watching. The tests check the fight spots, the kit, the visibility rules and damage limits, and
 * how a death, a quit or leaving the lobby ends things.
 */
package br.com.alvilia.pvp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The 1v1 queue, fight, win and visibility. */
public class OnevsOneTest extends ServerTest {

	/**
	 * C joins but stays out of the warp, and serves as the outsider for the visibility and damage
	 * checks.
	 */
	private void fight() {
		run("join A", "join B", "join C", "cmd A 1v1", "cmd B 1v1");
		assertHas(run("use A right"), "[A] §3§l1V1§f Você entrou na fila");
		assertHas(run("use B right"), "[B] §3§l1V1§f Batalha iniciada contra §3A§f!");
	}

	@Test
	public void queuedPlayersFightAndTheWinnerReturnsToTheLobby() {
		fight();
		// A, who queued first, stands at the first fight spot, and B at the second.
		assertHas(show("A", "at"), "at world 310.5 64.0 0.5");
		assertHas(show("B", "at"), "at world 320.5 64.0 0.5");
		assertHas(show("A", "inventory"), "0=ItemStack{DIAMOND_SWORD x 1 DAMAGE_ALL 1}");
		assertHas(run("tick 10", "show A"), "sidebar 7 §3B");
		// Each fighter is hidden from C, and C from both fighters.
		assertHas(show("A", "hidden from"), "[C]");
		assertHas(show("C", "hidden from"), "[A, B]");
		assertHas(run("cmd A spawn"), "[A] §cVocê não pode usar este comando em batalha!");

		// A 20-damage hit kills A. B wins and goes back to the lobby at 300.5 with the blaze rod.
		assertHas(run("hit B A 20"), "[B] §3§l1V1§f Você §a§lVENCEU§f a batalha contra §3A§f!");
		assertHas(show("B", "at"), "at world 300.5 64.0 0.5");
		assertHas(show("B", "inventory"), "0=ItemStack{BLAZE_ROD");
		// A returns to spawn one tick after respawning, and by then nobody is hidden.
		run("tick");
		assertHas(show("A", "at"), "at world 0.5 64.0 0.5");
		assertHas(show("A", "hidden from"), "[]");
		assertHas(show("B", "hidden from"), "[]");
		assertHas(run("tick 10", "show B"), "sidebar 7 §3Ninguém");
	}

	@Test
	public void onlyTheOpponentHurtsAFighter() {
		fight();
		// C's hit on A is cancelled, while B's hit of 5 lands, leaving A at 15.
		run("hit C A 5");
		assertEquals(20.0, player("A").getHealth(), 0);
		run("hit B A 5");
		assertEquals(15.0, player("A").getHealth(), 0);
		// in the lobby nobody is hurt
		run("join D", "cmd D 1v1", "damage D FALL 5");
		assertEquals(20.0, player("D").getHealth(), 0);
	}

	@Test
	public void quittingEndsTheFight() {
		fight();
		// A quit counts as a loss, and B gets the win message and the lobby items.
		assertHas(run("quit A"), "[B] §3§l1V1§f Você §a§lVENCEU");
		assertHas(show("B", "hidden from"), "[]");
		assertHas(show("B", "inventory"), "0=ItemStack{BLAZE_ROD");
	}

	@Test
	public void leavingTheLobbyLeavesTheQueue() {
		// A queues and then goes to spawn. B's click then queues B instead of starting a fight.
		run("join A", "join B", "cmd A 1v1", "cmd B 1v1", "use A right", "cmd A spawn");
		assertHas(run("use B right"), "[B] §3§l1V1§f Você entrou na fila");
	}
}
