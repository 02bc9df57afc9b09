// Stand-in for the Bukkit API: two chests side by side. The stand-in world never joins chests, so none is made.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class DoubleChest {
	private Inventory inventory;

	public Inventory getInventory() {
		return inventory;
	}
}
