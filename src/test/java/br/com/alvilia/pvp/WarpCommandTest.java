/*
 * Tests the warp commands. An operator's /setwarp stores the current spot, and after a restart a
 * joining player is sent there. /deletwarp unsets a warp. Commands without permission or arguments
 * answer with an error or their usage. The fps, challenge, 1v1 and spawn shortcuts teleport the
 * player and swap the inventory.
 */
package br.com.alvilia.pvp;

import org.junit.Test;

/** /setwarp, /deletwarp, /warp, /spawn and the warp shortcuts. */
public class WarpCommandTest extends ServerTest {

	@Test
	public void setWarpSavesTheSpotAcrossARestart() throws Exception {
		run("join A", "op A", "move A 5.5 70 5.5");
		assertHas(run("cmd A setwarp spawn"), "[A] §a§lSETWARP§f Você setou a warp spawn");
		restart();
		run("join B");
		// A join lands at the spawn warp, so B's position is the spot saved before the restart.
		assertHas(show("B", "at"), "at world 5.5 70.0 5.5");
	}

	@Test
	public void deletWarpLeavesTheWarpUnset() {
		run("join A", "op A");
		assertHas(run("cmd A deletwarp fps"), "Você deletou a Warp fps");
		// After deletion, /warp reports the warp as not set, while a second /deletwarp reports
		// that it does not exist.
		assertHas(run("cmd A warp fps"), "[A] §3§lWARP§f Esta warp não foi setada!");
		assertHas(run("cmd A deletwarp fps"), "Esta warp não existe!");
	}

	@Test
	public void warpCommandsRefuseWithoutPermissionOrArguments() {
		run("join A");
		assertHas(run("cmd A setwarp spawn"), "[A] §c§lERRO§f Você não tem permissão");
		assertHas(run("cmd A deletwarp spawn"), "[A] §c§lERRO§f Você não tem permissão");
		assertHas(run("cmd A warp"), "Utilize: /warp <warp>");
		run("op A");
		assertHas(run("cmd A setwarp"), "Utilize: /setwarp <warp>");
		assertHas(run("cmd A deletwarp"), "Utilize: /deletwarp <warp>");
		// player-only commands answer the console with the executor message
		assertHas(run("console warp spawn"), "[console] §c§lERRO§f Este comando é só para jogadores.");
	}

	@Test
	public void shortcutsTakeThePlayerToTheirWarps() {
		run("join A", "cmd A fps");
		assertHas(show("A", "at"), "at world 100.5 64.0 0.5");
		run("cmd A challenge");
		assertHas(show("A", "at"), "at world 200.5 64.0 0.5");
		run("cmd A 1v1");
		assertHas(show("A", "at"), "at world 300.5 64.0 0.5");
		assertHas(show("A", "inventory"), "0=ItemStack{BLAZE_ROD");
		run("cmd A spawn");
		assertHas(show("A", "at"), "at world 0.5 64.0 0.5");
		assertHas(show("A", "inventory"), "0=ItemStack{CHEST");
	}
}
