// Stand-in for the Bukkit API: the state of a chest block.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest implements BlockState {
	private final Inventory inventory;

	public Chest(Inventory inventory) {
		this.inventory = inventory;
	}

	public Inventory getBlockInventory() {
		return inventory;
	}
}
