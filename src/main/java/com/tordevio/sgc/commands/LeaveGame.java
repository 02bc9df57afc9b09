/*
 * Handles `/sg leave`, which takes no arguments. It removes a player who is in a game from that
 * game and confirms it, and tells anyone else that they are not playing.
 */
package com.tordevio.sgc.commands;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.managers.MessageManager;
import com.tordevio.sgc.player.SGCPlayer;

import org.bukkit.entity.Player;

public class LeaveGame 
{
	public void execute(Player sender, String[] args)
	{
        if (args.length != 1)
        {
            sender.sendMessage(MessageManager.getString("wrong-syntax"));
            sender.sendMessage(MessageManager.getString("correct-usage") + "/sg leave");
            return;
        }

        SGCPlayer sPlayer = SGCore.gameManager.getPlayer(sender.getName());

        if (sPlayer == null)
        {
            sender.sendMessage(MessageManager.getString("game-not-playing"));
            return;
        }

        // Passes the name stored in the SGCPlayer, which the lookup above found using
        // sender.getName().
        SGCore.gameManager.playerQuitGame(sPlayer.getPlayerName());
        sender.sendMessage(MessageManager.getString("game-left"));
	}
}
