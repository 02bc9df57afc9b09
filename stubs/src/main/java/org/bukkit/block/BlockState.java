// Stand-in for the Bukkit API: a snapshot of a block. The plugin only tells a chest's state from others.
package org.bukkit.block;

public interface BlockState {
}
