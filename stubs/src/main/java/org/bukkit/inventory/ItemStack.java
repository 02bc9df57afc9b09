// Stand-in for the Bukkit API: a stack of one material.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public MaterialData getData() {
		return new MaterialData((byte) durability);
	}

	/** A copy of the stack's meta, or a new empty one. */
	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		// Bukkit accepts null to clear the meta and returns a boolean; here null throws from the
		// clone call.
		this.meta = meta.clone();
	}

	@Override
	public String toString() {
		return type + " x" + amount + (durability != 0 ? " data " + durability : "")
				+ (meta != null && meta.getDisplayName() != null ? " \"" + meta.getDisplayName() + "\"" : "");
	}
}
