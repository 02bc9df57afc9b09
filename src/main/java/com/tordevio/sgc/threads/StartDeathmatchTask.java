/*
 * Starts the deathmatch: stops the current timer, sets DEATHMATCH and sends the tributes back to
 * the pedestals.
 */
package com.tordevio.sgc.threads;

import com.tordevio.sgc.game.Game;
import com.tordevio.sgc.managers.MessageManager;

/**
 * The deathmatch: tributes back on the pedestal spawns.
 */
public class StartDeathmatchTask implements Runnable {
	
	private final Game game;
	
	public StartDeathmatchTask(Game game) {
		this.game = game;
	}
	
	@Override
	public void run() {
		// Stops the survival countdown, so it cannot fire after the deathmatch has begun.
		game.cancelTimer();
		game.setState(Game.GameState.DEATHMATCH);
		game.teleportToPedestals();
		game.broadcast(MessageManager.getString("game-deathmatch-start"));
	}
}
