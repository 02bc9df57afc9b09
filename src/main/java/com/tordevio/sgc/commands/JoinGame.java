/*
 * Handles `/sg join <GameName>`: it needs exactly one game name. It refuses players already in a
 * game and full games, and for an unknown name it lists the existing games instead.
 */
package com.tordevio.sgc.commands;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.managers.MessageManager;
import com.tordevio.sgc.player.SGCPlayer;

import org.bukkit.entity.Player;

public class JoinGame 
{
	public void execute(Player sender, String[] args)
	{
        if (args.length != 2)
        {
            sender.sendMessage(MessageManager.getString("wrong-syntax"));
            sender.sendMessage(MessageManager.getString("correct-usage") + "/sg join <GameName>");
            return;
        }

        SGCPlayer sPlayer = SGCore.gameManager.getPlayer(sender.getName());

        // A player already in a game is told so through SGCPlayer.broadcast, not through
        // sender.sendMessage.
        if (sPlayer != null)
        {
            sPlayer.broadcast(MessageManager.getString("game-already-joined"));
            sPlayer.broadcast(MessageManager.getString("game-wanna-exit"));
            return;
        }

        if (SGCore.gameManager.gameExists(args[1]))
        {
            // Operators skip the full-game check and can join even a full game.
            if (SGCore.gameManager.getGame(args[1]).isGameFull() && !sender.isOp())
            {
                sender.sendMessage(MessageManager.getString("game-full").replace("%game%", args[1]));
                return;
            }

            SGCore.gameManager.playerJoinGame(args[1], sender.getName());
        }
        else {
            // An unknown name gets an error message, a header, and then the list of games written
            // by listGames.
            sender.sendMessage(MessageManager.getString("game-doesnt-exsist").replace("%game%", args[1]));
            sender.sendMessage(MessageManager.getString("game-list"));
            SGCore.gameManager.listGames(sender);
        }
	}
}
