/*
 * Handles `/sg start`, which takes no arguments. It starts the sender's current game if that game
 * is still in the lobby and its setup is complete. The sender must have joined the game first,
 * since the game is found through the sender's SGCPlayer.
 */
package com.tordevio.sgc.commands;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.managers.MessageManager;
import com.tordevio.sgc.player.SGCPlayer;

import org.bukkit.entity.Player;

public class StartGame {
	  public void execute(Player sender, String[] args)
	  {
	        if (args.length != 1)
	        {
	            sender.sendMessage(MessageManager.getString("wrong-syntax"));
	            sender.sendMessage(MessageManager.getString("correct-usage") + "/sg start");
	            return;
	        }

	        SGCPlayer sPlayer = SGCore.gameManager.getPlayer(sender.getName());

	        if (sPlayer == null)
	        {
	            sender.sendMessage(MessageManager.getString("game-not-playing"));
	            return;
	        }

	        if (!sPlayer.getCurrentGame().isGameInLobby())
	        {
	        	sender.sendMessage(MessageManager.getString("game-running"));
	            return;
	        }

	        // Sent before the setup check, so a sender whose game is not fully set up sees this
	        // message and then the setup-incomplete message.
	        sender.sendMessage(MessageManager.getString("game-start-cmd"));

	        if (!sPlayer.getCurrentGame().isSetupComplete())
	        {
	            sender.sendMessage(MessageManager.getString("game-setup-incomplete"));
	            return;
	        }

	        // The game is started through the manager by its name, like the deathmatch command,
	        // not through the game object.
	        SGCore.gameManager.startGame(sPlayer.getCurrentGame().getGameName());
	  }
}
