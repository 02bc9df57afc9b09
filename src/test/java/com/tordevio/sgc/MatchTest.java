/*
 * Drives matches of arena a through console lines and checks the printed output in order. Each
 * test builds the arena with arena(), sometimes after shortening every phase with timings, then
 * runs player actions and waits. It asserts which messages, teleports and hits appear or stay
 * absent, and checks points in playerpoints.yml. One test runs the three countdown timers directly
 * with chosen end times instead of waiting for them.
 */
package com.tordevio.sgc;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordevio.sgc.game.Game;
import com.tordevio.sgc.threads.TimerDeathmatchStart;
import com.tordevio.sgc.threads.TimerGameStart;
import com.tordevio.sgc.threads.TimerPVPStart;

import org.junit.jupiter.api.Test;

class MatchTest extends ServerTest {

	@Test
	void matchRunsFromCountdownToWinnerAndBackToTheLobby() throws Exception {
		// Every phase lasts 2 seconds, so the game starts at 2 s, grace ends at 4 s and the
		// deathmatch begins at 6 s. The attacks at 0.5, 2.5 and 4.5 s fall in pre-game, grace and
		// open play, and bob dies at 6.5 s.
		timings(2);
		arena();
		String printed = run("alice /sg start", "wait 0.5", "alice attack bob", "wait 2", "alice attack bob", "wait 2",
				"alice attack bob", "wait 2", "bob die alice", "wait 2.5");
		assertInOrder(printed, "[alice] Executing command 'Start Game' now...", "[alice] teleported to 30.0 64.0 30.0",
				"[bob] teleported to 40.0 64.0 40.0", "alice cannot hurt bob", "[bob] 1 second until the game begins!",
				"[bob] The game has started!", "alice cannot hurt bob", "[bob] The grace period is over!", "alice hurts bob",
				"[bob] 1 second until deathmatch begins!", "[alice] teleported to 30.0 64.0 30.0",
				"[bob] The deathmatch has started!", "[alice] [SurvTour] You gained 80 points for that kill!",
				"[bob] [SurvTour] You lost 50 points for that death!", "[alice] A cannon could be herd in the distance.",
				"[bob] YOU ARE DEAD!", "[alice] 1 tributes remain.", "[bob] alice won!", "[alice] teleported to 10.0 64.0 10.0",
				"[bob] teleported to 10.0 64.0 10.0");
		// Both start at the default 100 points: alice's kill adds 80 to reach 180, and bob's death
		// takes 50 to leave 50.
		String points = read("playerpoints.yml");
		assertTrue(points.contains("alice:\n    points: 180\n    total-gained-points: 80"), points);
		assertTrue(points.contains("bob:\n    points: 50"), points);
		assertInOrder(run("alice /sg stop"), "[alice] The game isn't running!");
	}

	@Test
	void stopReturnsToTheLobbyAndChestsFillAgain() throws Exception {
		arena();
		assertInOrder(run("alice /sg stop"), "[alice] The game isn't running!");
		// The wool goes into the chest's first slot after alice has opened it; after stop, opening
		// and showing that chest again must not list wool.
		run("setblock 1 64 1 CHEST", "alice rightclick 1 64 1", "setitem 1 64 1 0 WOOL 2", "alice /sg start");
		assertInOrder(run("alice /sg stop"), "[alice] Executing command 'Stop Game' now...",
				"[bob] The game has been stopped by an admin!", "[bob] teleported to 10.0 64.0 10.0");
		assertLacks(run("alice rightclick 1 64 1", "show 1 64 1"), "WOOL");

		run("alice /sg start");
		stop();
		assertInOrder(printedSinceStart(), "[bob] The game has been closed by an admin!",
				"[INFO] Survival Tournament version 2.0 disabled!");
		start();
	}

	@Test
	void forcedDeathmatchPutsTributesOnThePedestalsOnce() throws Exception {
		arena();
		// Forced from the lobby, the deathmatch sends both tributes to the pedestal spawns at 30
		// and 40, refuses a second force and allows hits at once.
		assertInOrder(run("alice /sg deathmatch", "alice /sg deathmatch", "alice attack bob"),
				"[alice] Executing command 'Deathmatch Start' now...", "[alice] teleported to 30.0 64.0 30.0",
				"[bob] teleported to 40.0 64.0 40.0", "[bob] The deathmatch has started! Don't wander too far!",
				"[alice] You can't force the deathmatch if its already in the deathmatch!", "alice hurts bob");
	}

	@Test
	void inAMatchTntLightsAndBlocksStay() throws Exception {
		arena();
		// carol is on the server but not in arena a, so she may break the stone while bob may not;
		// bob's TNT becomes primed TNT, leaving air.
		assertInOrder(run("join carol", "alice /sg deathmatch", "setblock 5 64 5 STONE", "bob break 5 64 5",
				"carol break 5 64 5", "bob place TNT 6 64 6", "carol place TNT 7 64 7"), "bob cannot break 5 64 5",
				"carol broke 5 64 5", "[INFO] spawned PRIMED_TNT at 6.0 64.0 6.0", "block 6 64 6: AIR", "block 7 64 7: TNT");
	}

	@Test
	void startIsCanceledWhenATributeLeaves() throws Exception {
		timings(1);
		arena();
		// With bob gone only alice remains, too few to play, so the countdown is cancelled and
		// alice returns to the lobby spawn at 10.
		assertInOrder(run("alice /sg start", "quit bob", "wait 1.5"), "[alice] bob has left the game!",
				"[alice] There is not enough players in this game. Canceling timer.", "[alice] teleported to 10.0 64.0 10.0");
		assertInOrder(run("alice /sg stop"), "[alice] The game isn't running!");
	}

	@Test
	void countdownsAnnounceWholeMinutesAndChosenSeconds() throws Exception {
		timings(45);
		arena();
		Game game = SGCore.gameManager.getGame("a");
		// The extra half second in each end time keeps the remaining time midway between whole
		// seconds, so the milliseconds spent before run cannot push it across one.
		long now = System.currentTimeMillis();
		new TimerGameStart(game, now + 29500).run();
		game.setState(Game.GameState.PRE_GAME);
		// The assertions expect 120500 ms to read as 2 minutes, 29500 as 30 seconds and 500 as 1
		// second, while 90500, 44500 and 12500 stay silent.
		for (long rest : new long[] { 120500, 90500, 44500, 29500, 12500, 500 }) {
			new TimerGameStart(game, now + rest).run();
		}
		game.setState(Game.GameState.PRE_PVP);
		for (long rest : new long[] { 60500, 29500, 9500 }) {
			new TimerPVPStart(game, now + rest).run();
		}
		game.setState(Game.GameState.SURVIVAL);
		for (long rest : new long[] { 300500, 240500, 14500 }) {
			new TimerDeathmatchStart(game, now + rest).run();
		}
		// runRaw captures only output printed while its lines run, so the announcements must
		// appear during this wait to be checked.
		String printed = run("wait 0");
		assertInOrder(printed, "[bob] 2 minutes until the game begins!", "[bob] 30 seconds until the game begins!",
				"[bob] 1 second until the game begins!", "[bob] 1 minute until the grace period is over!",
				"[bob] 30 seconds until the grace period is over!", "[bob] 5 minutes until deathmatch begins!",
				"[bob] 15 seconds until deathmatch begins!");
		for (String silent : new String[] { "1 minute until the game", "45 seconds", "13 seconds", "10 seconds", "4 minutes" }) {
			assertLacks(printed, silent);
		}
		assertLacks(printed.substring(0, printed.indexOf("2 minutes")), "30 seconds");
	}

	@Test
	void spectatorsNeitherUseBlocksNorFight() throws Exception {
		arena();
		// No match is running yet, so this death prints no death message and, as the final 95
		// points show, costs nothing.
		String printed = run("bob die");
		assertLacks(printed, "YOU ARE DEAD");
		run("join dave op", "dave /sg join a", "alice /sg deathmatch", "setblock 1 64 1 CHEST");
		// Dying in the match costs bob 5 of his 100 points and moves him to the spectator spawn at
		// 20; after that he can neither hit nor be hit.
		assertInOrder(run("bob die", "bob rightclick 1 64 1", "bob attack alice", "alice attack bob", "alice attack dave"),
				"[bob] [SurvTour] You lost 5 points for that death!", "[bob] teleported to 20.0 64.0 20.0",
				"[bob] YOU ARE DEAD!", "[dave] 2 tributes remain.", "bob cannot hurt alice", "alice cannot hurt bob",
				"alice hurts dave");
		assertLacks(run("bob rightclick 1 64 1"), "opens");
		assertInOrder(run("alice /sg deathmatch"), "[alice] You can't force the deathmatch if its already in the deathmatch!");
		assertTrue(read("playerpoints.yml").contains("bob:\n    points: 95"));
	}
}
