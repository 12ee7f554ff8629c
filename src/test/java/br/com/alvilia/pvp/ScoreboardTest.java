/*
 * Checks the per-player sidebar through console lines: its title changes between two 10-tick
 * waits, showing a window moved one character along the text, and the fps, lava and 1v1 warps each
 * put their own lines at fixed scores.
 */
package br.com.alvilia.pvp;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The sidebar of each warp and its scrolling title. */
public class ScoreboardTest extends ServerTest {

	@Test
	public void titleScrolls() {
		run("join A", "tick 10");
		String first = show("A", "sidebar \"");
		assertHas(first, "§8§l>> §6§lArenaPvP - S §8§l<<");
		run("tick 10");
		// The title must differ after ten more ticks, and the window must have shifted from
		// "ArenaPvP - S" to "renaPvP - Sp".
		assertNotEquals(first, show("A", "sidebar \""));
		assertHas(show("A", "sidebar \""), "§6§lrenaPvP - Sp");
	}

	@Test
	public void eachWarpHasItsLayout() {
		run("join A", "cmd A fps", "tick 10");
		assertHas(show("A", "sidebar 8"), "§7Warp: §3FPS");
		run("cmd A lava", "tick 10");
		assertHas(show("A", "sidebar 13"), "§7Liga: ");
		assertHas(show("A", "sidebar 14"), "§7XP: §b0");
		assertHas(show("A", "sidebar 11"), "§6www.arenapvp.example");
		run("cmd A 1v1", "tick 10");
		assertHas(show("A", "sidebar 8"), "§7Batalhando contra:");
		assertHas(show("A", "sidebar 7"), "§3Ninguém");
	}
}
