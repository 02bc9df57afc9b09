/*
 * Handles `/sg setlobby`, which takes no arguments. It stores the sender's current location as the
 * lobby spawn of the game the sender is in, and saves the spawns at once. This is allowed only
 * while that game is still in the lobby, so the sender must first have joined it.
 */
package com.tordevio.sgc.commands;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.managers.MessageManager;
import com.tordevio.sgc.player.SGCPlayer;
import com.tordevio.sgc.player.SGCPlayerSpawns;

import org.bukkit.entity.Player;

public class SetLobbySpawn {
	public void execute(Player sender, String[] args) {
        if (args.length != 1) {
            sender.sendMessage(MessageManager.getString("wrong-syntax"));
            sender.sendMessage(MessageManager.getString("correct-usage") + "/sg setlobby");
            return;
        }

        SGCPlayer sPlayer = SGCore.gameManager.getPlayer(sender.getName());

        if (sPlayer == null) {
            sender.sendMessage(MessageManager.getString("game-not-playing"));
            return;
        }

        if (!sPlayer.getCurrentGame().isGameInLobby()) {
        	sender.sendMessage(MessageManager.getString("game-running"));
            return;
        }

        // The spawn records the full location, including facing, and takes -1 as its first
        // argument, as in the other spawn commands. Saving right after the change keeps the stored
        // spawns in step with memory.
        sPlayer.getCurrentGame().getSettings().setLobbySpawn(new SGCPlayerSpawns(-1, sender.getLocation()));
        sPlayer.getCurrentGame().getSettings().savePlayerSpawns();
        sender.sendMessage(MessageManager.getString("game-lobby-set"));
	}
}
