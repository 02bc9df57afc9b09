// Stand-in for the Bukkit API: the entity kinds that the plugin spawns.
package org.bukkit.entity;

public enum EntityType {
	PRIMED_TNT
}
