/*
 * Handles `/sg deathmatch`, which takes no arguments. It starts the deathmatch of the sender's
 * current game unless one is already running or the game's setup is incomplete. There is no lobby
 * check, so it can be used whatever phase the game is in.
 */
package com.tordevio.sgc.commands;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.managers.MessageManager;
import com.tordevio.sgc.player.SGCPlayer;

import org.bukkit.entity.Player;

public class StartDeathmatch 
{
	  public void execute(Player sender, String[] args)
	  {
	        if (args.length != 1)
	        {
	            sender.sendMessage(MessageManager.getString("wrong-syntax"));
	            sender.sendMessage(MessageManager.getString("correct-usage") + "/sg deathmatch");
	            return;
	        }

	        SGCPlayer sPlayer = SGCore.gameManager.getPlayer(sender.getName());

	        if (sPlayer == null)
	        {
	            sender.sendMessage(MessageManager.getString("game-not-playing"));
	            return;
	        }

	        if (sPlayer.getCurrentGame().isGameInDeathmatch())
	        {
	        	// The only phase check: a deathmatch that is already running is refused; every
	        	// other phase is allowed through.
	        	sender.sendMessage(MessageManager.getString("game-dmatch-started-already"));
	            return;
	        }

	        // Sent before the setup check, so the sender sees this message even when the start is
	        // then refused for incomplete setup.
	        sender.sendMessage(MessageManager.getString("game-dmatch-cmd"));

	        if (!sPlayer.getCurrentGame().isSetupComplete())
	        {
	            sender.sendMessage(MessageManager.getString("game-setup-incomplete"));
	            return;
	        }

	        // The game manager receives the game's name, not the game object, and starts the
	        // deathmatch by that name.
	        SGCore.gameManager.deathmatchStart(sPlayer.getCurrentGame().getGameName());
	  }
}
