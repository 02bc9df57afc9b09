/*
 * Holds the chest loot lists of chests.yml, one list per level, and turns them into random item
 * stacks. setup must run first: it loads the file, adds the default levels 1 to 3 where they are
 * missing and writes them back. After that, getLevel clamps a requested level to the levels the
 * file defines, and getItems draws loot from that level's list.
 */
package com.tordevio.sgc.chest;

import com.tordevio.sgc.data.FileBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

/**
 * The chest loot of chests.yml: under level-1, level-2 and so on, entries "MATERIAL" or
 * "MATERIAL AMOUNT", better loot at higher levels.
 */
public class FillChest {
	
	/**
	 * Created when the class loads; every caller shares this one instance, and so shares its
	 * loaded file.
	 */
	private static final FillChest instance = new FillChest();
	
	private final Random random = new Random();
	private FileConfiguration c;
	
	public static FillChest getInstance(){
		return instance;
	}
	
	public void setup(){
		c = new FileBase("plugins/SurvivalTournament", "chests.yml").getFileConfiguration();
		
		c.addDefault("level-1", Arrays.asList("WOOD_SWORD", "APPLE 2", "BREAD", "RAW_FISH", "STICK 2", "ARROW 4", "LEATHER_HELMET", "WHEAT 3"));
		c.addDefault("level-2", Arrays.asList("STONE_SWORD", "STONE_AXE", "BOW", "ARROW 8", "COOKED_BEEF 2", "GOLD_CHESTPLATE", "GOLD_LEGGINGS", "MUSHROOM_SOUP"));
		c.addDefault("level-3", Arrays.asList("IRON_SWORD", "IRON_CHESTPLATE", "IRON_LEGGINGS", "DIAMOND", "GOLDEN_APPLE", "EXP_BOTTLE 3", "COOKED_BEEF 4", "FISHING_ROD"));
		
		// With copyDefaults on, save writes each default level the file lacks and keeps the lists
		// already in the file.
		c.options().copyDefaults(true);
		try {
			c.save("plugins/SurvivalTournament/chests.yml");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The level, clamped to those the file defines.
	 */
	public int getLevel(int level){
		// Counts up from level-1 while the next key exists. With level-1 to level-3 defined,
		// highest ends at 3, so 9 gives 3 and 0 or a negative gives 1.
		int highest = 1;
		while (c.contains("level-" + (highest + 1))) {
			highest++;
		}
		return Math.max(1, Math.min(level, highest));
	}
	
	/**
	 * Two to five entries of the level, picked at random.
	 */
	public List<ItemStack> getItems(int level){
		List<String> entries = c.getStringList("level-" + level);
		List<ItemStack> items = new ArrayList<ItemStack>();
		// Gives from 2 to 5 draws. Draws are with replacement, so one entry can come out more than
		// once.
		int count = 2 + random.nextInt(4);
		// An empty or missing level list ends the loop at once and returns no items.
		for (int i = 0; i < count && !entries.isEmpty(); i++) {
			String[] entry = entries.get(random.nextInt(entries.size())).split(" ");
			// A name Material does not know gives null, and that draw adds nothing. A non-numeric
			// amount makes parseInt throw.
			Material material = Material.getMaterial(entry[0]);
			if (material != null) {
				items.add(new ItemStack(material, entry.length > 1 ? Integer.parseInt(entry[1]) : 1));
			}
		}
		return items;
	}
}
