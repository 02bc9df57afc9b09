package com.tordevio.sgc.player;

import com.tordevio.sgc.game.Game;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * A player in an arena: a tribute, or a spectator once dead.
 */
public class SGCPlayer {
	
	private final String playerName;
	private final Game currentGame;
	private boolean spectator;
	private boolean ready;
	
	public SGCPlayer(String playerName, Game currentGame){
		this.playerName = playerName;
		this.currentGame = currentGame;
	}
	
	public String getPlayerName(){
		return playerName;
	}
	
	public Game getCurrentGame(){
		return currentGame;
	}
	
	public boolean isPlayer(){
		return !spectator;
	}
	
	public boolean isSpectator(){
		return spectator;
	}
	
	public void setSpectator(boolean spectator){
		this.spectator = spectator;
	}
	
	public boolean isReady(){
		return ready;
	}
	
	public void setReady(boolean ready){
		this.ready = ready;
	}
	
	/**
	 * Sends the message to this player, when online.
	 */
	public void broadcast(String msg){
		Player player = Bukkit.getPlayer(playerName);
		if (player != null) {
			player.sendMessage(msg);
		}
	}
	
	/**
	 * Teleports this player, when online, to the spawn, when set.
	 */
	public void teleport(SGCPlayerSpawns spawn){
		Player player = Bukkit.getPlayer(playerName);
		if (player != null && spawn != null) {
			player.teleport(spawn.getLocation());
		}
	}
}
