// Stand-in for the Bukkit API: the stand-in server's one world of blocks.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The same Block object each time for the same place, so blocks compare equal however they are fetched. */
	public Block getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		Block block = blocks.get(key);
		if (block == null) {
			block = new Block(this, x, y, z);
			blocks.put(key, block);
		}
		return block;
	}

	public Entity spawnEntity(Location location, EntityType type) {
		Bukkit.getLogger().info("spawned " + type + " at " + location);
		return new Entity(location);
	}
}
