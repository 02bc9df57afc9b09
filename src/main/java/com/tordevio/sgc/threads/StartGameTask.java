package com.tordevio.sgc.threads;

import com.tordevio.sgc.game.Game;
import com.tordevio.sgc.managers.MessageManager;

/**
 * End of the pre-game countdown: the grace period starts, or the game goes back to the lobby when
 * fewer than two tributes are left.
 */
public class StartGameTask implements Runnable {
	
	private final Game game;
	
	public StartGameTask(Game game) {
		this.game = game;
	}
	
	@Override
	public void run() {
		if (!game.isGameInPreGame()) {
			return;
		}
		if (game.getTributes().size() < 2) {
			game.broadcast(MessageManager.getString("game-canceled-start"));
			game.returnToLobby();
			return;
		}
		game.broadcast(MessageManager.getString("game-start"));
		game.setState(Game.GameState.PRE_PVP);
		long finalTime = System.currentTimeMillis() + game.getSettings().getPrePVPTime() * 1000L;
		game.runTimer(new TimerPVPStart(game, finalTime), new StartPVPThread(game), finalTime);
	}
}
