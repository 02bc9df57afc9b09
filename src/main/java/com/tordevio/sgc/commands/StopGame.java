/*
 * Handles the stop subcommand for the player issuing it. The command must be exactly "/sg stop".
 * The player must be registered in the game manager, and their game must be past the lobby stage.
 * Only then is that game stopped, by its name.
 */
package com.tordevio.sgc.commands;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.managers.MessageManager;
import com.tordevio.sgc.player.SGCPlayer;

import org.bukkit.entity.Player;

public class StopGame {
	
	public StopGame(){
	}
	
	public void execute(Player p, String args[]) {
		if (args.length != 1) {
			p.sendMessage(MessageManager.getString("wrong-syntax"));
			p.sendMessage(MessageManager.getString("correct-usage") + "/sg stop");
			return;
		}
		final SGCPlayer sPlayer = SGCore.gameManager.getPlayer(p.getName());
		if (sPlayer == null) {
			p.sendMessage(MessageManager.getString("game-not-playing"));
			return;
		}
		// A game still in its lobby has nothing running to stop, so the command refuses it.
		if (sPlayer.getCurrentGame().isGameInLobby()) {
			p.sendMessage(MessageManager.getString("game-isnt-running"));
			return;
		}
		p.sendMessage(MessageManager.getString("game-stop-cmd"));
		SGCore.gameManager.stopGame(sPlayer.getCurrentGame().getGameName());
	}
}
