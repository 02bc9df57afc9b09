/*
 * Reacts to players who are in an arena. A tribute who dies during a match becomes a spectator,
 * and the game then checks for a winner. A player who quits the server is removed from the arena.
 * Player-on-player damage is cancelled until the grace period is over.
 */
package com.tordevio.sgc.listener;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.game.Game;
import com.tordevio.sgc.managers.MessageManager;
import com.tordevio.sgc.player.SGCPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Deaths of tributes, players leaving the server, and the peace before the grace period is over.
 */
public class PlayerListener implements Listener {
	
	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		SGCPlayer sPlayer = SGCore.gameManager.getPlayer(event.getEntity().getName());
		// Spectators and players in no arena are ignored.
		if (sPlayer == null || !sPlayer.isPlayer()) {
			return;
		}
		Game game = sPlayer.getCurrentGame();
		// Deaths in the lobby or the end phase change nothing.
		if (game.isGameInLobby() || game.isGameInEnd()) {
			return;
		}
		game.broadcast(MessageManager.getString("game-broadcast-death"));
		// The player is made a spectator before the tribute count and checkForWinner, so both
		// leave the dead player out.
		sPlayer.setSpectator(true);
		sPlayer.teleport(game.getSettings().getSpectatorSpawn());
		sPlayer.broadcast(MessageManager.getString("game-dead"));
		game.broadcast(MessageManager.getString("game-tributes-remain").replace("%tributes%", String.valueOf(game.getTributes().size())));
		game.checkForWinner();
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		// Guards playerQuitGame, which throws for a player in no arena.
		if (SGCore.gameManager.getPlayer(event.getPlayer().getName()) != null) {
			SGCore.gameManager.playerQuitGame(event.getPlayer().getName());
		}
	}
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent event) {
		if (!(event.getEntity() instanceof Player) || !(event.getDamager() instanceof Player)) {
			return;
		}
		SGCPlayer victim = SGCore.gameManager.getPlayer(((Player) event.getEntity()).getName());
		if (victim == null) {
			return;
		}
		Game game = victim.getCurrentGame();
		// Only the victim's arena decides; damage goes through in SURVIVAL, DEATHMATCH and END.
		if (game.isGameInLobby() || game.isGameInPreGame() || game.isGameInPrePVP()) {
			event.setCancelled(true);
		}
	}
}
