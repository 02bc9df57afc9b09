/*
 * Runs scripted commands against a test server and checks the printed lines, in order, for arena
 * commands. The commands cover creation, persistence across a restart, joining, readiness, setup
 * checks, leaving and points. Most tests start from arena(). Its printed steps show arena "a" with
 * a lobby at 10,64,10, a spectator spawn and two pedestals, and with alice and bob joined.
 */
package com.tordevio.sgc;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ArenaTest extends ServerTest {

	@Test
	void createRefusesATakenNameAndAMissingOne() throws Exception {
		// The second create of "a" is refused, and a create without a name gets both the syntax
		// error and the usage line.
		assertInOrder(run("join alice op", "alice /sg create a", "alice /sg create a", "alice /sg create"),
				"[alice] You have successfully created the arena a", "[alice] The arena a already exsist!",
				"[alice] Wrong Syntax!", "[alice] Correct Usage: /sg create <GameName>");
	}

	@Test
	void arenaAndItsSpawnsComeBackAfterARestart() throws Exception {
		assertInOrder(arena(), "[alice] You have set the lobby spawn successfully!",
				"[alice] You have set the spectator spawn successfully!", "[alice] You have set a pedistal spawn successfully!",
				"[alice] You have set a pedistal spawn successfully!", "[bob] teleported to 10.0 64.0 10.0",
				"[alice] bob has joined the game!", "[bob] Welcome to the lobby!");
		// After the restart the arena loads from its file. The start sends the first tribute to
		// the first pedestal (30,64,30) and the second to the second (40,64,40), so the saved
		// order is kept.
		restart();

		assertInOrder(run("join alice op", "join bob", "alice /sg join a", "bob /sg join a", "alice /sg start"),
				"[alice] teleported to 10.0 64.0 10.0", "[bob] teleported to 10.0 64.0 10.0",
				"[alice] teleported to 30.0 64.0 30.0", "[bob] teleported to 40.0 64.0 40.0");
	}

	@Test
	void fullArenaRefusesAllButOps() throws Exception {
		arena();
		// Two tributes fill the two pedestals, so carol is refused; dave, an op, still gets in.
		String printed = run("join carol", "join dave op", "carol /sg join a", "dave /sg join a");
		assertInOrder(printed, "[carol] Sorry the arena a is full!", "[dave] Welcome to the lobby!");
		assertLacks(printed, "[carol] Welcome");
	}

	@Test
	void joinListsTheArenasForAnUnknownNameAndRefusesASecondJoin() throws Exception {
		arena();
		// An unknown name lists the arenas. alice, already in "a" from arena(), is refused a
		// second join.
		assertInOrder(run("join carol", "carol /sg join nosuch", "alice /sg join a"),
				"[carol] The arena nosuch does not exsist!", "[carol] List of games:", "[carol] - a",
				"[alice] You are already playing!", "[alice] If you want to leave do /sg leave!");
	}

	@Test
	void readyTogglesAndAllReadyStartsTheGame() throws Exception {
		arena();
		// Each ready toggles; the count is over the 2 tributes.
		assertInOrder(run("bob /sg ready", "bob /sg ready", "bob /sg ready"), "[alice] bob is ready...",
				"[alice] 1 of 2 players are ready!", "[alice] bob is no longer ready...", "[alice] 0 of 2 players are ready!",
				"[alice] bob is ready...");
		// The second tribute ready makes 2 of 2 and starts the game, sending alice to the first
		// pedestal.
		assertInOrder(run("alice /sg ready"), "[alice] 2 of 2 players are ready!", "[alice] teleported to 30.0 64.0 30.0");
		assertInOrder(run("alice /sg ready"), "[alice] The arena is already running!");
	}

	@Test
	void allReadyNeedsTwoTributesAndACompleteSetup() throws Exception {
		run("join alice op", "join bob op", "alice /sg create a", "alice /sg join a");
		// All of 1 ready still fails, since at least two tributes are needed.
		assertInOrder(run("alice /sg ready"), "[alice] 1 of 1 players are ready!", "[alice] Atlease 2 players are needed!");
		String printed = run("bob /sg join a", "bob /sg ready");
		// Both are ready, but there is no spectator spawn or pedestal, so nothing teleports.
		assertInOrder(printed, "[bob] 2 of 2 players are ready!", "[bob] The game setup is incomplete!");
		assertLacks(printed, "teleported to");
	}

	@Test
	void setupIsCompleteWithLobbySpectatorAndTwoPedestals() throws Exception {
		run("join alice op", "alice /sg create a", "alice /sg join a", "alice /sg setlobby", "alice /sg setspawn",
				"alice /sg setspawn");
		// Lobby and two pedestals are not enough without a spectator spawn.
		assertInOrder(run("alice /sg start"), "[alice] The game setup is incomplete!");
		// An extra argument gets the usage line and sets nothing.
		assertInOrder(run("alice /sg setspec x", "alice /sg setspec"), "[alice] Correct Usage: /sg setspec",
				"[alice] You have set the spectator spawn successfully!");
		assertLacks(run("alice /sg start"), "incomplete");
		// Once the game runs, spawns can no longer be set.
		assertInOrder(run("alice /sg setspec", "alice /sg setspawn"), "[alice] The arena is already running!",
				"[alice] The arena is already running!");
	}

	@Test
	void leaveTwiceAnswersNotPlaying() throws Exception {
		arena();
		// The second leave finds bob in no arena.
		assertInOrder(run("bob /sg leave", "bob /sg leave"), "[alice] bob has left the game!", "[bob] You have left the game!",
				"[bob] You aren't playing in any arena!");
	}

	@Test
	void setPointsChangesTheRecordOrRefusesANonNumber() throws Exception {
		arena();
		assertInOrder(run("alice /sg setpoints bob 250", "alice /sg setpoints bob x"),
				"[alice] [SurvTour] Successfully set bob's points to 250.", "[bob] [SurvTour] alice has set your points to 250.",
				"[alice] [SurvTour] x is not a number!");
		// The new points are written to playerpoints.yml under bob.
		assertTrue(read("playerpoints.yml").contains("bob:\n    points: 250"));
	}
}
