// Stand-in for the Bukkit API: the state of a chest block.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest implements BlockState {
	private final Block block;
	private final Inventory inventory;

	public Chest(Block block, Inventory inventory) {
		this.block = block;
		this.inventory = inventory;
	}

	public Block getBlock() {
		return block;
	}

	public Inventory getBlockInventory() {
		return inventory;
	}
}
