package com.tordevio.sgc.game;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.managers.MessageManager;
import com.tordevio.sgc.player.SGCPlayer;
import com.tordevio.sgc.threads.ReturnToLobbyThread;
import com.tordevio.sgc.threads.TimerReturnToLobby;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.block.Block;

/**
 * An arena: its tributes and spectators, its spawns and the phase of its match.
 */
public class Game {
	
	/**
	 * Chests already filled, under key 1 (see ChestListener). Cleared when a game returns to the
	 * lobby, so that chests fill again.
	 */
	public static HashMap<Integer, HashSet<Block>> openedChest = new HashMap<Integer, HashSet<Block>>();
	
	public enum GameState {
		LOBBY, PRE_GAME, PRE_PVP, SURVIVAL, DEATHMATCH, END
	}
	
	private final String gameName;
	private final GameSettings settings;
	private final List<SGCPlayer> players = new ArrayList<SGCPlayer>();
	private GameState state = GameState.LOBBY;
	private Timer timer;
	private String winner;
	
	public Game(String gameName){
		this.gameName = gameName;
		this.settings = new GameSettings(gameName);
	}
	
	public String getGameName(){
		return gameName;
	}
	
	public GameSettings getSettings(){
		return settings;
	}
	
	/**
	 * Tributes and spectators.
	 */
	public List<SGCPlayer> getPlayers(){
		return players;
	}
	
	public List<SGCPlayer> getTributes(){
		List<SGCPlayer> tributes = new ArrayList<SGCPlayer>();
		for (SGCPlayer player : players) {
			if (player.isPlayer()) {
				tributes.add(player);
			}
		}
		return tributes;
	}
	
	public String getWinner(){
		return winner;
	}
	
	public void setState(GameState state){
		this.state = state;
	}
	
	public boolean isGameInLobby(){
		return state == GameState.LOBBY;
	}
	
	public boolean isGameInPreGame(){
		return state == GameState.PRE_GAME;
	}
	
	public boolean isGameInPrePVP(){
		return state == GameState.PRE_PVP;
	}
	
	public boolean isGameInSurvival(){
		return state == GameState.SURVIVAL;
	}
	
	public boolean isGameInDeathmatch(){
		return state == GameState.DEATHMATCH;
	}
	
	public boolean isGameInEnd(){
		return state == GameState.END;
	}
	
	/**
	 * As many tributes as pedestal spawns.
	 */
	public boolean isGameFull(){
		return getTributes().size() >= settings.getPlayerSpawns().size();
	}
	
	public boolean isSetupComplete(){
		return settings.getLobbySpawn() != null && settings.getSpectatorSpawn() != null && settings.getPlayerSpawns().size() >= 2;
	}
	
	/**
	 * Sends the message to everyone in the game.
	 */
	public void broadcast(String msg){
		for (SGCPlayer player : players) {
			player.broadcast(msg);
		}
	}
	
	/**
	 * Once every tribute is ready the game starts, as /sg start starts it.
	 */
	public void togglePlayerReady(SGCPlayer sPlayer){
		sPlayer.setReady(!sPlayer.isReady());
		broadcast(MessageManager.getString(sPlayer.isReady() ? "game-playing-ready" : "game-playing-not-ready").replace("%player%", sPlayer.getPlayerName()));
		
		List<SGCPlayer> tributes = getTributes();
		int ready = 0;
		for (SGCPlayer tribute : tributes) {
			if (tribute.isReady()) {
				ready++;
			}
		}
		broadcast(MessageManager.getString("game-broadcast-ready").replace("%ready%", String.valueOf(ready)).replace("%playerlist%", String.valueOf(tributes.size())));
		
		if (ready < tributes.size()) {
			return;
		}
		if (tributes.size() < 2) {
			broadcast(MessageManager.getString("game-players-needed"));
		} else if (!isSetupComplete()) {
			broadcast(MessageManager.getString("game-setup-incomplete"));
		} else {
			SGCore.gameManager.startGame(gameName);
		}
	}
	
	/**
	 * Each tribute to a pedestal spawn of its own (tributes past the spawns' count share them).
	 */
	public void teleportToPedestals(){
		List<SGCPlayer> tributes = getTributes();
		for (int i = 0; i < tributes.size(); i++) {
			tributes.get(i).teleport(settings.getPlayerSpawns().get(i % settings.getPlayerSpawns().size()));
		}
	}
	
	/**
	 * On a new Timer: the countdown every second, and the phase's end at finalTime. The countdown
	 * first runs a millisecond on, so that it never sees the whole phase left, which it would
	 * announce as a second more.
	 */
	public void runTimer(TimerTask countdown, TimerTask phaseEnd, long finalTime){
		cancelTimer();
		timer = new Timer(true);
		if (countdown != null) {
			timer.scheduleAtFixedRate(countdown, 1L, 1000L);
		}
		timer.schedule(phaseEnd, new Date(finalTime));
	}
	
	public void cancelTimer(){
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	/**
	 * Ends a running match once one tribute or none is left, then returns to the lobby after the
	 * end phase.
	 */
	public void checkForWinner(){
		List<SGCPlayer> tributes = getTributes();
		if (!(isGameInPrePVP() || isGameInSurvival() || isGameInDeathmatch()) || tributes.size() > 1) {
			return;
		}
		state = GameState.END;
		long finalTime = System.currentTimeMillis() + settings.getEndTime() * 1000L;
		if (tributes.isEmpty()) {
			broadcast(MessageManager.getString("game-no-winner"));
			runTimer(null, new ReturnToLobbyThread(this), finalTime);
		} else {
			winner = tributes.get(0).getPlayerName();
			runTimer(new TimerReturnToLobby(this, finalTime), new ReturnToLobbyThread(this), finalTime);
		}
	}
	
	/**
	 * Everyone back to the lobby spawn as a tribute, not ready; chests fill again.
	 */
	public void returnToLobby(){
		cancelTimer();
		state = GameState.LOBBY;
		winner = null;
		openedChest.clear();
		for (SGCPlayer player : players) {
			player.setSpectator(false);
			player.setReady(false);
			player.teleport(settings.getLobbySpawn());
		}
	}
}
