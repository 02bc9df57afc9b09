/*
 * Ends the grace period: switches the game to SURVIVAL and starts the timers that lead to the
 * deathmatch.
 */
package com.tordevio.sgc.threads;

import com.tordevio.sgc.game.Game;
import com.tordevio.sgc.managers.MessageManager;

/**
 * End of the grace period: survival, and the countdown to the deathmatch.
 */
public class StartPVPTask implements Runnable {
	
	private final Game game;
	
	public StartPVPTask(Game game) {
		this.game = game;
	}
	
	@Override
	public void run() {
		// If the game has left PRE_PVP first, for example back to the lobby, this late run does
		// nothing.
		if (!game.isGameInPrePVP()) {
			return;
		}
		game.broadcast(MessageManager.getString("game-graceperiod-over"));
		game.setState(Game.GameState.SURVIVAL);
		// With pre-deathmatch-time 1200, the deathmatch starts 1 200 000 ms from now.
		long finalTime = System.currentTimeMillis() + game.getSettings().getPreDeathmatchTime() * 1000L;
		game.runTimer(new TimerDeathmatchStart(game, finalTime), new StartDeathmatchThread(game), finalTime);
	}
}
