/*
 * Handles `/sg setspec`, which takes no arguments. It stores the sender's location as the
 * spectator spawn of the sender's current game and saves the spawns. The game must still be in the
 * lobby, and the sender must have joined it.
 */
package com.tordevio.sgc.commands;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.managers.MessageManager;
import com.tordevio.sgc.player.SGCPlayer;
import com.tordevio.sgc.player.SGCPlayerSpawns;

import org.bukkit.entity.Player;

public class SetSpectatorSpawn
{
	  public void execute(Player sender, String[] args)
	  {
	        if (args.length != 1)
	        {
	            sender.sendMessage(MessageManager.getString("wrong-syntax"));
	            sender.sendMessage(MessageManager.getString("correct-usage") + "/sg setspec");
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

	        // Replaces the spectator spawn with a record holding the sender's location and -1 as
	        // its first argument, as setlobby does. Saving right away means the change survives a
	        // restart even if nothing else saves the settings.
	        sPlayer.getCurrentGame().getSettings().setSpectatorSpawn(new SGCPlayerSpawns(-1, sender.getLocation()));
	        sPlayer.getCurrentGame().getSettings().savePlayerSpawns();
	        sender.sendMessage(MessageManager.getString("game-spectator-set"));
	  }
}
