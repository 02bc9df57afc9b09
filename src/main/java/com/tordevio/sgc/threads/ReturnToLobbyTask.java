package com.tordevio.sgc.threads;

import com.tordevio.sgc.game.Game;

/**
 * End of the end phase: everyone back to the lobby.
 */
public class ReturnToLobbyTask implements Runnable {
	
	private final Game game;
	
	public ReturnToLobbyTask(Game game) {
		this.game = game;
	}
	
	@Override
	public void run() {
		if (game.isGameInEnd()) {
			game.returnToLobby();
		}
	}
}
