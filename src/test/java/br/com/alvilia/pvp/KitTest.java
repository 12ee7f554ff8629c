/*
 * Tests each kit's ability for players who took the kit at spawn and walked out to the arena. The
 * player helper builds each attacker and target, hundredHits counts how often a chance-based
 * ability fires, and assertAboutThirty checks that count against a wide band.
 */
package br.com.alvilia.pvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

/** Each kit's ability, as a player who took it at spawn and walked out. */
public class KitTest extends ServerTest {

	/** NAME takes the kit at spawn and walks to X 20; a player without one gets the pvp kit there. */
	private void player(String name, String kit, double z) {
		// Every player walks to X 20 on its own Z, so all players stand one block apart along Z.
		run("join " + name);
		// A null kit skips the permission and the /kit call.
		if (kit != null)
			run("perm " + name + " kit." + kit, "cmd " + name + " kit " + kit);
		run("move " + name + " 20 64 " + z);
	}

	/**
	 * Shared start of the cooldown message that every ability prints when it is used again too
	 * soon.
	 */
	private static final String COOLDOWN = "§e§lCOOLDOWN §fAguarde mais";

	@Test
	public void ajninPullsTheLastPlayerHit() {
		player("A", "ajnin", 0.5);
		player("B", null, 1.5);
		assertHas(run("sneak A"), "Você não hitou ninguém!");
		run("hit A B", "move B 40 64 1.5");
		assertHas(run("sneak A"), "[A] §4§lAJNIN§f Jogador teleportado!");
		assertHas(show("B", "at"), "at world 20.0 64.0 0.5");
		assertHas(run("sneak A"), COOLDOWN);
	}

	@Test
	public void ninjaGoesToTheLastPlayerHitUnlessFarOrProtected() {
		player("A", "ninja", 0.5);
		player("B", null, 1.5);
		run("hit A B", "move B 100 64 1.5");
		assertHas(run("sneak A"), "O player está §c§lMUITO LONGE!");
		run("move B 30 64 1.5");
		assertHas(run("sneak A"), "[A] §4§lNINJA§f Teleportado!");
		assertHas(show("A", "at"), "at world 30.0 64.0 1.5");
		run("cmd B spawn");
		assertHas(run("sneak A"), "O player está com proteção de spawn.");
	}

	@Test
	public void anchorTakesAwayKnockback() {
		player("A", "anchor", 0.5);
		player("B", null, 1.5);
		player("C", null, 2.5);
		run("hit A B", "hit B C", "tick");
		assertHas(show("B", "effects"), "velocity 0.0,0.0,0.0");
		assertHas(show("C", "effects"), "velocity 0.0,0.0,0.4");
	}

	@Test
	public void boxerGivesHalfMoreAndTakesHalfLess() {
		player("A", "boxer", 0.5);
		player("B", null, 1.5);
		run("hit A B 2", "hit B A 2");
		assertEquals(17.5, player("B").getHealth(), 0);
		assertEquals(18.5, player("A").getHealth(), 0);
	}

	/** Hits from A to B a hundred times, healing B; returns how many hits printed or applied the ability. */
	private int hundredHits(String message, PotionEffectType effect) {
		// A hit is counted when the message appears, when the potion effect appears, or both. The
		// effect is removed and B healed to 20 after each hit, so every hit is checked from the
		// same state.
		int triggered = 0;
		for (int i = 0; i < 100; i++) {
			String out = run("hit A B 0");
			if (message != null && out.contains(message))
				triggered++;
			if (effect != null && player("B").getActivePotionEffects().stream().anyMatch(e -> e.getType() == effect)) {
				triggered++;
				player("B").removePotionEffect(effect);
			}
			player("B").setHealth(20);
		}
		return triggered;
	}

	private void assertAboutThirty(int triggered) {
		// The range of 12 to 50 out of 100 leaves room for chance around the expected rate of
		// about thirty.
		assertTrue("triggered " + triggered + " of 100", triggered >= 12 && triggered <= 50);
	}

	@Test
	public void criticalHitsHarderInAboutThirtyOfAHundred() {
		player("A", "critical", 0.5);
		player("B", null, 1.5);
		// A zero-damage first hit leaves B at 20, or at 17.5 if it was a critical hit.
		run("hit A B 0");
		assertTrue(player("B").getHealth() == 20 || player("B").getHealth() == 17.5);
		player("B").setHealth(20);
		assertAboutThirty(hundredHits("Você deu um golpe §c§lCRITICO§f no player B", null));
	}

	@Test
	public void reaperSnailAndViperApplyTheirEffectInAboutThirtyOfAHundred() {
		player("A", "reaper", 0.5);
		player("B", null, 1.5);
		assertAboutThirty(hundredHits(null, PotionEffectType.WITHER));
		// A quits and joins again between kits, so each kit starts with a fresh player.
		run("quit A");
		player("A", "snail", 0.5);
		assertAboutThirty(hundredHits(null, PotionEffectType.SLOW));
		run("quit A");
		player("A", "viper", 0.5);
		assertAboutThirty(hundredHits(null, PotionEffectType.POISON));
	}

	@Test
	public void fishermanPullsTheCaughtPlayer() {
		player("A", "fisherman", 0.5);
		// B starts nine blocks away along Z and is pulled to A's spot at Z 0.5.
		player("B", null, 9.5);
		run("fish A B");
		assertHas(show("B", "at"), "at world 20.0 64.0 0.5");
	}

	@Test
	public void flashTeleportsOnTopOfTheBlockLookedAt() {
		player("A", "flash", 0.5);
		// open sky: no block within range, no teleport and no cooldown
		assertHas(run("hold A 1", "use A right"), "O bloco escolhido nao pode ser §fNULO!");
		assertHas(show("A", "at"), "at world 20.0 64.0 0.5");
		// A stone at 20 65 10 gives a block within range. The teleport then lands on top of it at
		// Y 66.
		run("setblock 20 65 10 STONE", "hold A 1");
		assertHas(run("use A right"), "[A] §4§lFLASH§f Você foi teleportado!");
		assertHas(show("A", "at"), "at world 20.0 66.0 10.0");
		assertHas(run("use A right"), COOLDOWN);
	}

	@Test
	public void thorStrikesTheBlockLookedAtAndItsFireGoesOut() {
		player("A", "thor", 0.5);
		run("setblock 20 65 10 STONE", "hold A 1");
		// The strike hits the block above the stone and leaves fire there, which burns out within
		// 25 ticks.
		assertHas(run("use A right"), "[world] lightning at 20 66 10");
		assertHas(run("block 20 66 10"), "FIRE");
		assertHas(run("use A right"), COOLDOWN);
		assertHas(run("tick 25", "block 20 66 10"), "AIR");
	}

	@Test
	public void grapplerPullsTowardItsHook() {
		player("A", "grappler", 0.5);
		// The left click casts the hook, and the right click before it lands gives no pull.
		run("setblock 20 65 10 STONE", "hold A 1", "use A left", "use A right");
		assertHas(show("A", "effects"), "velocity 0.0,0.0,0.0");
		run("tick 2", "use A right");
		String velocity = show("A", "effects").replaceAll(".*velocity ([^ ]*) .*", "$1");
		// After two ticks the hook has reached the stone, so the pull along Z toward Z 10 exceeds
		// 1.
		assertTrue(velocity, Double.parseDouble(velocity.split(",")[2]) > 1);
		// a hit restarts the cooldown
		player("B", null, 1.5);
		run("hit B A");
		assertHas(run("use A right"), COOLDOWN);
	}

	@Test
	public void monkSwapsTheTargetsHeldItem() {
		player("A", "monk", 0.5);
		player("B", null, 1.5);
		run("hold A 1");
		// Using the monk item on B swaps B's held item. B keeps exactly one stone sword.
		assertHas(run("useon A B"), "[B] §4§lCOOLDOWN §fO player §c§lA §facabou de §6§lBAGUNÇAR§f seu §e§lINVENTARIO!");
		assertEquals(1, show("B", "inventory").split("STONE_SWORD").length - 1);
		assertHas(run("useon A B"), COOLDOWN);
		// the swap stays among the 36 slots and never reaches the boots (quitting clears the cooldown)
		for (int use = 0; use < 400; use++) {
			run("quit A");
			player("A", "monk", 0.5);
			run("hold A 1", "useon A B");
		}
		assertEquals(null, player("B").getInventory().getItem(36));
	}

	@Test
	public void pickpocketOpensTheTargetsInventoryButNotItsSwords() {
		player("A", "pickpocket", 0.5);
		player("B", null, 1.5);
		run("hold A 1");
		assertHas(run("useon A B"), "[B] §4§lPICKPOCKET§f O player A abriu seu inventário");
		assertHas(show("A", "open"), "\"container.inventory\" 0=ItemStack{STONE_SWORD");
		// A's slot 2 is emptied so that items taken from B land there.
		player("A").getInventory().setItem(2, null);
		// Clicking B's slot 0 leaves the sword in place, and clicking slot 1 moves its soup to A.
		run("click A 0", "click A 1");
		assertHas(show("B", "inventory"), "0=ItemStack{STONE_SWORD");
		assertHasNot(show("B", "inventory"), " 1=ItemStack");
		assertHas(show("A", "inventory"), "2=ItemStack{MUSHROOM_SOUP");
		// The opened inventory closes by itself within 30 ticks.
		assertHasNot(run("tick 30", "show A"), "open");
	}

	@Test
	public void spectreIsInvisibleForFifteenSeconds() {
		player("A", "spectre", 0.5);
		run("hold A 1");
		assertHas(run("use A right"), "Você está INVISIVEL por 15 segundos!");
		// The player is still invisible at tick 299 and visible one tick later.
		assertHas(run("tick 299", "show A"), "invisible true");
		assertHas(run("use A right"), COOLDOWN);
		assertHas(run("tick", "show A"), "invisible false");
	}

	@Test
	public void stomperPassesItsFallToPlayersNearby() {
		player("A", "stomper", 0.5);
		player("B", null, 3.5);
		player("C", null, 4.5);
		run("sneak C");
		// B takes A's fall damage, C a flat 1, A at most 4
		assertHas(run("fall A 5"), "[B] §4§lSTOMPER§f Você foi estompado pelo §cA");
		assertEquals(18.0, player("B").getHealth(), 0);
		assertEquals(19.0, player("C").getHealth(), 0);
		assertEquals(18.0, player("A").getHealth(), 0);
		run("fall A 20");
		assertEquals(1.0, player("B").getHealth(), 0);
		assertEquals(18.0, player("C").getHealth(), 0);
		assertEquals(14.0, player("A").getHealth(), 0);
	}
}
