/*
 * Turns TNT placed by a player in an arena into primed TNT. Players in no arena place it as a
 * normal block.
 */
package com.tordevio.sgc.listener;

import com.tordevio.sgc.SGCore;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * TNT placed by a player in a game lights at once.
 */
public class AutoTnT implements Listener {
	
	@EventHandler
	public void onPlace(BlockPlaceEvent event) {
		Block block = event.getBlock();
		if (block.getType() != Material.TNT || SGCore.gameManager.getPlayer(event.getPlayer().getName()) == null) {
			return;
		}
		// Clearing the block first leaves no TNT block under the primed entity.
		block.setType(Material.AIR);
		block.getWorld().spawnEntity(block.getLocation(), EntityType.PRIMED_TNT);
	}
}
