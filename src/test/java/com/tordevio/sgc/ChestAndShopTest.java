/*
 * Tests chest loot and the point shop by running scripted server commands and matching the printed
 * lines. Chest tests check that a chest fills on its first opening and draws from the level that
 * the wool in its first slot picks. Shop tests build a pressure plate over a block over sponge and
 * check buying, the price, locked slots and who the shop opens for. The last tests cover the chat
 * format and the points records.
 */
package com.tordevio.sgc;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class ChestAndShopTest extends ServerTest {

	/**
	 * Material names only, without amounts, since assertLoot compares just the material.
	 */
	private static final List<String> LEVEL_2 = Arrays.asList("STONE_SWORD", "STONE_AXE", "BOW", "ARROW", "COOKED_BEEF",
			"GOLD_CHESTPLATE", "GOLD_LEGGINGS", "MUSHROOM_SOUP");
	private static final List<String> LEVEL_3 = Arrays.asList("IRON_SWORD", "IRON_CHESTPLATE", "IRON_LEGGINGS", "DIAMOND",
			"GOLDEN_APPLE", "EXP_BOTTLE", "COOKED_BEEF", "FISHING_ROD");

	/** The materials of the chest's contents, at least one. */
	private void assertLoot(String shown, List<String> level) {
		// Matches "slot:MATERIAL x": in "3:ARROW x8" it captures ARROW.
		Matcher item = Pattern.compile("\\d+:(\\w+) x").matcher(shown);
		int count = 0;
		while (item.find()) {
			assertTrue(level.contains(item.group(1)), shown);
			count++;
		}
		// An empty chest fails too, not only loot from another level.
		assertTrue(count > 0, shown);
	}

	@Test
	void chestFillsOnceOnFirstOpening() throws Exception {
		run("join alice", "setblock 1 64 1 CHEST");
		String first = run("alice rightclick 1 64 1", "show 1 64 1");
		assertInOrder(first, "[alice] opens Chest", "block 1 64 1: CHEST [");
		// "CHEST []" would be an empty chest after the first opening.
		assertLacks(first, "CHEST []");
		String contents = first.substring(first.indexOf("block 1 64 1"));
		// The second opening shows the same contents, so the chest was not filled again.
		assertInOrder(run("alice rightclick 1 64 1", "show 1 64 1"), contents);
	}

	@Test
	void woolInTheFirstSlotPicksTheLevelUpToTheHighest() throws Exception {
		// A wool stack of 1 gives level-2 loot, and one of 9 is clamped to level-3, the highest
		// defined.
		run("join alice", "setblock 1 64 1 CHEST", "setitem 1 64 1 0 WOOL 1", "setblock 2 64 2 CHEST", "setitem 2 64 2 0 WOOL 9");
		assertLoot(run("alice rightclick 1 64 1", "show 1 64 1"), LEVEL_2);
		assertLoot(run("alice rightclick 2 64 2", "show 2 64 2"), LEVEL_3);
	}

	/** A plate over stone over sponge at 3 64 3, and carl on it. */
	private String shop() throws Exception {
		return run("setblock 3 62 3 SPONGE", "setblock 3 63 3 STONE", "setblock 3 64 3 STONE_PLATE", "join carl",
				"carl step 3 64 3");
	}

	@Test
	void shopSellsAtThePriceAndRefusesBelowIt() throws Exception {
		// carl starts with 100 points and has 0 after buying the sword, so it costs 100.
		assertInOrder(shop() + run("carl click 10", "show carl"), "[carl] opens [SurTourn] Point Shop!",
				"[carl] sound NOTE_PLING", "[carl] [SurvTour] You have just purchased a Wooden Sword!",
				"carl cannot take WOOD_SWORD", "inventory [0:WOOD_SWORD x1]");
		assertTrue(read("playerpoints.yml").contains("carl:\n    points: 0"));
		// At 0 points the same click is refused, and the inventory is unchanged.
		String printed = run("carl click 10", "show carl");
		assertInOrder(printed, "[carl] sound ANVIL_LAND", "[carl] [SurvTour] You can't afford this item!", "inventory [0:WOOD_SWORD x1]");
		assertLacks(printed, "purchased");
	}

	@Test
	void shopLocksOtherItemsAndLeavesOtherInventoriesAlone() throws Exception {
		shop();
		run("carl click 10");
		// With the shop open, a click at 54 cannot take the bought sword.
		assertInOrder(run("carl click 54", "show carl"), "carl cannot take WOOD_SWORD x1", "inventory [0:WOOD_SWORD x1]");
		run("setblock 1 64 1 CHEST", "carl rightclick 1 64 1", "setitem 1 64 1 0 STICK");
		// A chest's inventory is not locked, so the stick can be taken.
		assertInOrder(run("carl click 0"), "carl takes STICK x1");
		// Stepping on the plate again opens the shop, and the stick cannot be put in.
		assertInOrder(run("carl step 3 64 3", "carl click 0"), "carl cannot put STICK x1");
	}

	@Test
	void woodPlateOpensTheShopForATribute() throws Exception {
		run("setblock 4 62 4 SPONGE", "setblock 4 63 4 WOOD", "setblock 4 64 4 WOOD_PLATE", "join alice op",
				"alice /sg create a");
		// alice is not yet in an arena, so the wood plate opens nothing.
		assertLacks(run("alice step 4 64 4"), "opens");
		run("alice /sg join a", "join bob op", "bob /sg join a", "join carol");
		String printed = run("alice step 4 64 4");
		assertInOrder(printed, "[alice] opens [SurTourn] Point Shop!");
		// Nothing after the first "opens", so the shop opened only once.
		assertLacks(printed.substring(printed.indexOf("opens") + 5), "opens");
		// carol is in no arena, so the plate does nothing for her.
		assertLacks(run("carol step 4 64 4"), "opens");
	}

	@Test
	void chatShowsPointsAndASpectatorsNameInRed() throws Exception {
		arena();
		// carol, in no arena, has plain chat. alice gets her points in brackets and a green name,
		// and the % in her text passes through.
		assertInOrder(runRaw("join carol", "carol chat hi", "alice chat hello 100%"), "[CHAT] <carol> hi",
				"[CHAT] \u00A78[\u00A7a100\u00A78]\u00A7r \u00A7aalice\u00A7f: \u00A77hello 100%");
		run("join dave op", "dave /sg join a", "alice /sg deathmatch", "bob die");
		// bob, dead and now a spectator, shows in red with 95 points, 5 fewer than the starting
		// 100.
		assertInOrder(runRaw("bob chat gg 50% off"), "[CHAT] \u00A78[\u00A7a95\u00A78]\u00A7r \u00A7cbob\u00A7f: \u00A77gg 50% off");
	}

	@Test
	void joiningMakesARecordOrTellsOfABounty() throws Exception {
		run("join alice");
		// A first join writes 100 points and 0 gained.
		assertTrue(read("playerpoints.yml").contains("alice:\n    points: 100\n    total-gained-points: 0"));
		// A bounty by alice for 30 points is written before the restart so that it loads with the
		// file.
		write("playerpoints.yml", "players:\n  bob:\n    points: 40\n    bounty:\n      'true': true\n      player: alice\n      amount: 30\n");
		restart();
		assertInOrder(run("join bob"), "[bob] [SurvTour]  You currently have a bounty on your head by alice for 30 points.");
		// Being told of the bounty leaves bob's 40 points unchanged.
		assertTrue(read("playerpoints.yml").contains("bob:\n    points: 40"));
	}
}
