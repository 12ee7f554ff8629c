/*
 * Tests the timed feast and the /feast compass against three chests listed in feast.yml. The tests
 * check the countdown broadcasts, the filling and clearing of the chests, and that repeated /feast
 * calls point the compass at each chest.
 */
package br.com.alvilia.pvp;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** The feast and /feast: the countdown, the chests, the compass. */
public class FeastTest extends ServerTest {

	/**
	 * feast.yml is written before the server boots, because FeastConfig reads the file once when
	 * it is built.
	 */
	@Override
	public void boot() throws Exception {
		write("plugins/PvP/feast.yml", "chests:\n  - world,10,64,10\n  - world,12,64,10\n  - world,14,64,10\n");
		super.boot();
		// Real chest blocks are placed at the three configured spots so their contents can be
		// read.
		run("setblock 10 64 10 CHEST", "setblock 12 64 10 CHEST", "setblock 14 64 10 CHEST");
	}

	@Test
	public void countdownFillsTheChestsAndTheNextCycleClearsThem() {
		// A single run of 4820 ticks covers the whole countdown and the spawn.
		String countdown = run("tick 4820");
		for (String left : new String[] {"2 minutos", "1 minutos", "30 segundos", "10 segundos", "5 segundos",
				"4 segundos", "3 segundos", "2 segundos", "1 segundo"})
			assertHas(countdown, "[broadcast] §e§lFEAST§f Spawnando em §e§l" + left);
		// Nine countdown broadcasts plus the "Spawnou." line make ten lines, so no other output is
		// allowed.
		assertEquals(10, countdown.split("\n").length);
		assertHas(countdown, "[broadcast] §e§lFEAST§f Spawnou.");
		assertHas(run("block 10 64 10"), "=ItemStack{");
		// 600 more ticks reach the next cycle, which empties the chest.
		assertHasNot(run("tick 600", "block 10 64 10"), "=ItemStack{");
	}

	@Test
	public void feastPointsTheCompassAtEachChest() {
		run("join A");
		Set<String> targets = new HashSet<>();
		// Sixty calls are enough that a choice among three chests should reach each of them. The
		// set of distinct targets must reach three.
		for (int i = 0; i < 60; i++) {
			assertHas(run("cmd A feast"), "Bússola §e§lAPONTANDO§f");
			targets.add(player("A").getCompassTarget().toString());
		}
		assertEquals(3, targets.size());
	}
}
