/*
 * Cancels every block break by a player who is in an arena.
 */
package com.tordevio.sgc.listener;

import com.tordevio.sgc.SGCore;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Players in a game cannot break blocks.
 */
public class BlockListener implements Listener {
	
	@EventHandler
	public void onBreak(BlockBreakEvent event) {
		// Holds in every phase, and for tributes and spectators alike.
		if (SGCore.gameManager.getPlayer(event.getPlayer().getName()) != null) {
			event.setCancelled(true);
		}
	}
}
