/*
 * Tests the kit, recraft, score, feast and admin commands as a player would use them. Each test
 * starts with players joining and then checks the command replies, inventory slots and sidebar
 * lines.
 */
package br.com.alvilia.pvp;

import org.junit.Test;

/** /kit, /recraft, /score, /feast and /admin. */
public class KitCommandTest extends ServerTest {

	@Test
	public void kitIsTakenOnceAtSpawnWhenOwned() {
		run("join A", "perm A kit.pvp");
		run("cmd A kit pvp");
		assertHas(show("A", "inventory"), "0=ItemStack{STONE_SWORD x 1 DAMAGE_ALL 1}");
		assertHas(run("tick 10", "show A"), "§7Kit: §ePvP");
		assertHas(run("cmd A kit pvp"), "[A] §e§lKIT§f Você já selecionou um kit.");
	}

	@Test
	public void kitRefusals() {
		run("join A");
		assertHas(run("cmd A kit"), "Utilize: /kit <kit>");
		assertHas(run("cmd A kit arqueiro"), "O kit arqueiro não existe!");
		assertHas(run("cmd A kit thor"), "Você não tem o kit Thor");
		run("perm A kit.thor", "cmd A fps");
		assertHas(run("cmd A kit thor"), "Você não pode usar este comando nesta Warp.");
	}

	@Test
	public void kitGivesItsItemInSlotOne() {
		run("join A", "perm A kit.thor");
		assertHas(run("cmd A kit thor"), "Você selecionou o kit §eThor");
		assertHas(show("A", "inventory"), "1=ItemStack{GOLD_AXE");
		assertHas(show("A", "inventory"), "8=ItemStack{COMPASS");
	}

	@Test
	public void recraftOnlyWithAKitAtSpawnOrFps() {
		run("join A", "perm A kit.pvp");
		assertHasNot(run("cmd A recraft"), "RECRAFT");
		run("cmd A kit pvp");
		assertHas(run("cmd A recraft"), "Você recebeu §6§lRECRAFT§f!");
		run("cmd A challenge");
		assertHasNot(run("cmd A recraft"), "RECRAFT");
	}

	@Test
	public void scoreTogglesTheSidebar() {
		run("join A");
		assertHas(run("cmd A score"), "Você §e§lDESATIVOU§f a Scoreboard.");
		assertHasNot(run("tick 10", "show A"), "sidebar");
		assertHas(run("cmd A score"), "Você §e§lATIVOU§f a Scoreboard.");
		assertHas(show("A", "sidebar 14"), "§7Kills: §b0");
	}

	@Test
	public void feastWithoutChests() {
		run("join A");
		assertHas(run("cmd A feast"), "Nenhum §e§lBAU§f foi encontrado!");
	}

	@Test
	public void adminModeNeedsPermissionAndHidesTheAdmin() {
		run("join A", "join B");
		assertHas(run("cmd A admin"), "Você não tem permissão");
		run("perm A pvp.admin", "perm A tag.mod");
		assertHas(run("cmd A admin"), "Você está no modo §c§lADMIN");
		assertHas(show("A", "at"), "mode CREATIVE");
		assertHas(show("A", "hidden from"), "[B]");
		assertHas(run("cmd A admin"), "saiu do modo §c§lADMIN");
		assertHas(show("A", "at"), "mode SURVIVAL");
		assertHas(show("A", "hidden from"), "[]");
	}
}
