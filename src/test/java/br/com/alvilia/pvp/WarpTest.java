/*
 * Tests the fps warp and the lava challenge. Fps gives a diamond sword, soup and iron armour, and
 * keeps protection until the player is more than five blocks from x 100.5. In the challenge only
 * lava and fire hurt, while signs pay XP and money.
 */
package br.com.alvilia.pvp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The fps warp and the lava challenge. */
public class WarpTest extends ServerTest {

	@Test
	public void fpsGivesItsLoadoutAndProtectionForFiveBlocks() {
		run("join A", "cmd A fps");
		String inventory = show("A", "inventory");
		assertHas(inventory, "0=ItemStack{DIAMOND_SWORD x 1 DAMAGE_ALL 1}");
		assertHas(inventory, "1=ItemStack{MUSHROOM_SOUP");
		assertHas(inventory, "36=ItemStack{IRON_BOOTS x 1} 37=ItemStack{IRON_LEGGINGS x 1} 38=ItemStack{IRON_CHESTPLATE x 1} 39=ItemStack{IRON_HELMET x 1}");
		assertHasNot(inventory, "COMPASS");
		run("damage A FALL 5");
		assertEquals(20.0, player("A").getHealth(), 0);
		// x 104 is 3.5 blocks from the warp at 100.5 and keeps protection; x 106 is 5.5 blocks
		// away and loses it.
		assertHasNot(run("move A 104 64 0.5"), "PERDEU");
		assertHas(run("move A 106 64 0.5"), "[A] §8§lPROTEÇÃO§f Você §7§lPERDEU");
		run("damage A FALL 5");
		assertEquals(15.0, player("A").getHealth(), 0);
	}

	@Test
	public void fpsProtectedAttackerLosesProtection() {
		run("join A", "join B", "cmd A fps", "cmd B fps", "hit A B 5");
		assertEquals(20.0, player("B").getHealth(), 0);
		run("move B 110 64 0.5");
		assertHas(run("hit A B 5"), "[A] §8§lPROTEÇÃO§f Você §7§lPERDEU");
		assertEquals(15.0, player("B").getHealth(), 0);
	}

	@Test
	public void challengeSignsPayTheirRewards() {
		run("join A", "cmd A lava");
		// Sign text is four lines split by "|"; a first line of facil or extreme is rewritten into
		// a Challenge sign.
		run("sign A 200 64 5 facil|||", "sign A 201 64 5 extreme|||");
		assertHas(run("block 200 64 5"), "SIGN_POST §3Challenge|§aFacil|§6§m>-----<| ");
		String easy = run("use A right 200 64 5");
		assertHas(easy, "Você ganhou §9§l1 XP");
		assertHas(easy, "Você ganhou §6§l15 MOEDAS");
		String extreme = run("use A right 201 64 5");
		assertHas(extreme, "Você ganhou §9§l4 XP");
		assertHas(extreme, "[broadcast] §c§lLavaChallenge §8§l>> §7A completou o nivel extreme");
		// The sidebar XP is the sum of both rewards: 1 + 4 = 5.
		assertHas(run("tick 10", "show A"), "§7XP: §b5");
		// a sign of another first line stays as written
		run("sign A 202 64 5 hello|||");
		assertHas(run("block 202 64 5"), "SIGN_POST hello|||");
	}

	@Test
	public void onlyFireAndLavaHurtInTheChallenge() {
		run("join A", "join B", "cmd A lava", "cmd B lava", "damage A FALL 5", "hit B A 5");
		assertEquals(20.0, player("A").getHealth(), 0);
		run("damage A LAVA 5", "damage A FIRE 1");
		// Only the lava and fire damage land, 20 - 5 - 1 = 14; the earlier fall and player hit
		// left health at 20.
		assertEquals(14.0, player("A").getHealth(), 0);
	}
}
