/*
 * Cancels block and item interaction by spectators, and player damage where either side is a
 * spectator. Both handlers rely on isSpectator, which is true only for a player in an arena marked
 * as a spectator.
 */
package com.tordevio.sgc.listener;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.player.SGCPlayer;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Spectators neither use blocks nor hurt or get hurt by players.
 */
public class SpectatorListener implements Listener {
	
	/**
	 * LOWEST runs before the other priorities, so later listeners already see the event cancelled.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onInteract(PlayerInteractEvent event) {
		if (isSpectator(event.getPlayer())) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onDamage(EntityDamageByEntityEvent event) {
		// Checked both ways: a spectator can neither hit nor be hit.
		if (isSpectator(event.getDamager()) || isSpectator(event.getEntity())) {
			event.setCancelled(true);
		}
	}
	
	/**
	 * Non-player entities, such as mobs or arrows, always give false.
	 */
	private boolean isSpectator(Entity entity) {
		if (!(entity instanceof Player)) {
			return false;
		}
		SGCPlayer sPlayer = SGCore.gameManager.getPlayer(((Player) entity).getName());
		return sPlayer != null && sPlayer.isSpectator();
	}
}
