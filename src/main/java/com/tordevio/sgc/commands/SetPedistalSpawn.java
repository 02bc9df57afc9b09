/*
 * Handles `/sg setspawn`, which takes no arguments. It records the sender's location as a pedistal
 * spawn in the settings of the sender's current game and saves the spawns. This works only while
 * that game is in the lobby, so admins must join the game before setting it up.
 */
package com.tordevio.sgc.commands;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.managers.MessageManager;
import com.tordevio.sgc.player.SGCPlayer;
import com.tordevio.sgc.player.SGCPlayerSpawns;

import org.bukkit.entity.Player;

public class SetPedistalSpawn 
{
	public void execute(Player sender, String[] args)
	{
        if (args.length != 1)
        {
            sender.sendMessage(MessageManager.getString("wrong-syntax"));
            sender.sendMessage(MessageManager.getString("correct-usage") + "/sg setspawn");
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

        // Calls addPlayerSpawn, where the lobby and spectator commands call a set method. Each
        // spawn gets -1 as its first argument, and the spawns are saved to disk right after the
        // change.
        sPlayer.getCurrentGame().getSettings().addPlayerSpawn(new SGCPlayerSpawns(-1, sender.getLocation()));
        sPlayer.getCurrentGame().getSettings().savePlayerSpawns();

        sender.sendMessage(MessageManager.getString("game-spawn-set"));
	}
}
