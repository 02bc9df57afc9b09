// Stand-in for the Bukkit API: the materials that the plugin and its data files name.
package org.bukkit;

public enum Material {
	AIR, STONE, WOOD, SPONGE, CHEST, WOOL, TNT, STONE_PLATE, WOOD_PLATE, WOOD_SWORD, STONE_SWORD, IRON_SWORD, BOW,
	ARROW, STICK, STONE_AXE, GOLD_CHESTPLATE, GOLD_LEGGINGS, LEATHER_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, CAKE,
	RAW_FISH, MUSHROOM_SOUP, FISHING_ROD, EXP_BOTTLE, WHEAT, APPLE, BREAD, COOKED_BEEF, GOLDEN_APPLE, DIAMOND;

	/** The material of that name, or null. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
