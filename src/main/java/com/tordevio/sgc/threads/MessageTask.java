package com.tordevio.sgc.threads;

import com.tordevio.sgc.game.Game;

/**
 * Sends its message to everyone in the game.
 */
public class MessageTask implements Runnable {
	
	private final Game game;
	private final String message;
	
	public MessageTask(Game game, String message) {
		this.game = game;
		this.message = message;
	}
	
	@Override
	public void run() {
		game.broadcast(message);
	}
}
