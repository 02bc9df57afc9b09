// Stand-in for the Bukkit API: a click on a slot while an inventory is open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Player whoClicked;
	private final Inventory inventory;
	private final int rawSlot;
	private final ItemStack currentItem;

	/**
	 * inventory is the open one on top, whichever part of the view holds the clicked slot; rawSlot counts the top
	 * inventory's slots first, then the player's own.
	 */
	public InventoryClickEvent(Player whoClicked, Inventory inventory, int rawSlot, ItemStack currentItem) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.rawSlot = rawSlot;
		this.currentItem = currentItem;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}
}
