/*
 * Handles `/sg ready`, which takes no arguments. It works only for a player whose game is still in
 * the lobby, and it toggles that player's ready state.
 */
package com.tordevio.sgc.commands;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.managers.MessageManager;
import com.tordevio.sgc.player.SGCPlayer;

import org.bukkit.entity.Player;

public class Ready 
{
	public void execute(Player sender, String[] args)
	{
        if (args.length != 1)
        {
            sender.sendMessage(MessageManager.getString("wrong-syntax"));
            sender.sendMessage(MessageManager.getString("correct-usage") + "/sg ready");
            return;
        }
        SGCPlayer sPlayer = SGCore.gameManager.getPlayer(sender.getName());

        if (sPlayer == null)
        {
            sender.sendMessage(MessageManager.getString("game-not-playing"));
            return;
        }

        // Games that have left the lobby refuse the command with the game-running message.
        if (!sPlayer.getCurrentGame().isGameInLobby())
        {
        	sender.sendMessage(MessageManager.getString("game-running"));
            return;
        }

        // A toggle, so a second `/sg ready` cancels the first.
        sPlayer.getCurrentGame().togglePlayerReady(sPlayer);
	}
}
