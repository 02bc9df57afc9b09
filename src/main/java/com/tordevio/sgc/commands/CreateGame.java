/*
 * Handles `/sg create <GameName>`: it requires exactly one argument after the subcommand, refuses
 * a name the game manager already knows, and otherwise creates the game. Every reply fills the
 * game name into the message's %game% placeholder.
 */
package com.tordevio.sgc.commands;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.managers.MessageManager;

import org.bukkit.entity.Player;

public class CreateGame 
{
	public void execute(Player sender, String[] args)
	{
        if (args.length != 2)
        {
            sender.sendMessage(MessageManager.getString("wrong-syntax"));
            sender.sendMessage(MessageManager.getString("correct-usage") + "/sg create <GameName>");
            return;
        }

        if (SGCore.gameManager.gameExists(args[1]))
        {
            sender.sendMessage(MessageManager.getString("game-exsist").replace("%game%", args[1]));
            return;
		}
        
        SGCore.gameManager.createGame(args[1]);
        sender.sendMessage(MessageManager.getString("game-created").replace("%game%", args[1]));
	}
}
