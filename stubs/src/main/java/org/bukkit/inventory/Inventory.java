// Stand-in for the Bukkit API: slots of item stacks under a title.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
	private final String title;
	private ItemStack[] contents;

	public Inventory(int size, String title) {
		this.title = title;
		contents = new ItemStack[size];
	}

	public int getSize() {
		return contents.length;
	}

	public String getName() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		contents = items.clone();
	}

	/** Puts each stack into the first empty slot. */
	public void addItem(ItemStack... items) {
		// Bukkit also merges into matching stacks and returns the leftovers; here stacks never
		// merge, and one finding no empty slot is dropped.
		for (ItemStack item : items) {
			for (int slot = 0; slot < contents.length; slot++) {
				if (contents[slot] == null) {
					contents[slot] = item;
					break;
				}
			}
		}
	}

	@Override
	public String toString() {
		List<String> filled = new ArrayList<String>();
		for (int slot = 0; slot < contents.length; slot++) {
			if (contents[slot] != null) {
				filled.add(slot + ":" + contents[slot]);
			}
		}
		return filled.toString();
	}
}
