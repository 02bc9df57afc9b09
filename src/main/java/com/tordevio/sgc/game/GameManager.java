/*
 * Keeps the arenas by name and the joined players by player name. onEnable rebuilds the arenas
 * from the saved files, and createGame adds a new one. Joining adds the player to both the arena's
 * list and playerList, and quitting removes it from both, so the two stay in step. getPlayer
 * returning non-null is how the listeners tell that a player is in an arena.
 */
package com.tordevio.sgc.game;

import com.tordevio.sgc.managers.MessageManager;
import com.tordevio.sgc.player.SGCPlayer;
import com.tordevio.sgc.threads.StartDeathmatchTask;
import com.tordevio.sgc.threads.StartGameThread;
import com.tordevio.sgc.threads.TimerGameStart;

import java.io.File;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * The arenas by name, and the players in them by player name.
 */
public class GameManager {
	
	private final HashMap<String, Game> games = new HashMap<String, Game>();
	private final HashMap<String, SGCPlayer> playerList = new HashMap<String, SGCPlayer>();
	
	/**
	 * Loads every arena saved in GameSettings.FOLDER.
	 */
	public void onEnable(){
		// list returns null when the folder is missing; that case loads no arenas.
		String[] files = new File(GameSettings.FOLDER).list();
		for (String file : files == null ? new String[0] : files) {
			if (file.endsWith(".yml")) {
				// Strips ".yml", so "a.yml" becomes arena "a".
				Game game = new Game(file.substring(0, file.length() - 4));
				game.getSettings().load();
				games.put(game.getGameName(), game);
			}
		}
	}
	
	/**
	 * Closes every running game and cancels its timers.
	 */
	public void onDisable(){
		for (Game game : games.values()) {
			// Lobby games are left as they are. Running games are returned to the lobby, which
			// also cancels their timers.
			if (!game.isGameInLobby()) {
				game.broadcast(MessageManager.getString("game-closed-admin"));
				game.returnToLobby();
			}
		}
	}
	
	public boolean gameExists(String name){
		return games.containsKey(name);
	}
	
	public void createGame(String name){
		Game game = new Game(name);
		games.put(name, game);
		// Saving right away writes the arena's file, with no spawns yet, so that onEnable finds it
		// after a restart.
		game.getSettings().savePlayerSpawns();
	}
	
	public Game getGame(String name){
		return games.get(name);
	}
	
	/**
	 * Null for a player in no arena.
	 */
	public SGCPlayer getPlayer(String playerName){
		return playerList.get(playerName);
	}
	
	public HashMap<String, SGCPlayer> getPlayerList(){
		return playerList;
	}
	
	/**
	 * Checks nothing itself: an unknown gameName gives a NullPointerException, and checks for a
	 * full arena or a second join must come first.
	 */
	public void playerJoinGame(String gameName, String playerName){
		Game game = games.get(gameName);
		SGCPlayer sPlayer = new SGCPlayer(playerName, game);
		game.getPlayers().add(sPlayer);
		playerList.put(playerName, sPlayer);
		sPlayer.teleport(game.getSettings().getLobbySpawn());
		// The new player is already in the list here, so the joiner gets the joined message too.
		game.broadcast(MessageManager.getString("game-player-joined").replace("%player%", playerName));
		sPlayer.broadcast(MessageManager.getString("game-lobby"));
	}
	
	public void playerQuitGame(String playerName){
		// playerName must be in an arena; otherwise remove returns null and the next line throws.
		SGCPlayer sPlayer = playerList.remove(playerName);
		Game game = sPlayer.getCurrentGame();
		game.getPlayers().remove(sPlayer);
		game.broadcast(MessageManager.getString("game-player-left").replace("%player%", playerName));
		// A leaving tribute can leave one or none, which ends a running match.
		game.checkForWinner();
	}
	
	public void listGames(Player player){
		for (Game game : games.values()) {
			player.sendMessage(ChatColor.GREEN + "- " + game.getGameName());
		}
	}
	
	/**
	 * Tributes to the pedestals, and the pre-game countdown.
	 */
	public void startGame(String gameName){
		Game game = games.get(gameName);
		game.setState(Game.GameState.PRE_GAME);
		game.teleportToPedestals();
		// With pre-game-time 60, the phase ends 60 000 ms from now. TimerGameStart counts down to
		// that time, and StartGameThread runs at it.
		long finalTime = System.currentTimeMillis() + game.getSettings().getPreGameTime() * 1000L;
		game.runTimer(new TimerGameStart(game, finalTime), new StartGameThread(game), finalTime);
	}
	
	public void deathmatchStart(String gameName){
		// Runs on the calling thread at once, with no countdown.
		new StartDeathmatchTask(games.get(gameName)).run();
	}
	
	public void stopGame(String gameName){
		Game game = games.get(gameName);
		game.broadcast(MessageManager.getString("game-stop-admin"));
		game.returnToLobby();
	}
}
