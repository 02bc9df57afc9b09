// Stand-in for the Bukkit API: the state of a chest block.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {
	private final Inventory inventory;

	public Chest(Block block, Inventory inventory) {
		super(block);
		this.inventory = inventory;
	}

	public Inventory getBlockInventory() {
		return inventory;
	}
}
