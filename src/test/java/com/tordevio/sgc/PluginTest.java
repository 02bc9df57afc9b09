/*
 * Checks start-up on an empty data folder: the default files, /sg help for each kind of sender,
 * the load and disable log lines, and that edited files survive a restart.
 */
package com.tordevio.sgc;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PluginTest extends ServerTest {

	@Test
	void startsWithDefaultFilesAndAnswersSg() throws Exception {
		assertTrue(read("messages.yml").contains("game-lobby: Welcome to the lobby!"));
		assertTrue(read("playerpoints.yml").contains("default-points: 100"));
		assertTrue(read("config.yml").contains("pre-game-time: 60"));

		// alice is op and bob is not, so only alice's help lists create and bob's create is
		// refused, while the console only gets Only ingame!.
		String printed = run("join alice op", "alice /sg", "join bob", "bob /sg", "bob /sg create x", "/sg");
		assertInOrder(printed, "[alice] [SurvTour] - Created By", "[alice] /sg create <GameName>",
				"[alice] /sg stop - Stop a game!", "[bob] [SurvTour] - Created By", "[bob] /sg join <GameName>",
				"[bob] /sg Ready", "[bob] You don't have permission to execute this command!", "[CONSOLE] Only ingame!");
		assertLacks(printed, "[bob] /sg create");

		stop();
		assertInOrder(printedSinceStart(), "[INFO] Loading SurvivalTournament v2.0",
				"[INFO] Survival Tournament version 2.0 enabled!", "[INFO] Survival Tournament version 2.0 disabled!");
		start();
	}

	@Test
	void keepsEditedValuesAndReadsThemColoured() throws Exception {
		write("messages.yml", "game-lobby: Hi &bthere\n");
		write("config.yml", "pre-game-time: 7\n");
		// After the restart the edited values stay, and missing keys such as prefix and end-time
		// are written back.
		restart();

		assertTrue(read("messages.yml").contains("game-lobby: Hi &bthere"));
		assertTrue(read("messages.yml").contains("prefix:"));
		assertTrue(read("config.yml").contains("pre-game-time: 7"));
		assertTrue(read("config.yml").contains("end-time: 15"));
		// runRaw keeps colour codes, so the &b written above must come back as the section sign
		// followed by b.
		assertInOrder(runRaw("join alice op", "alice /sg create a", "alice /sg join a"), "[alice] Hi \u00A7bthere");
	}
}
