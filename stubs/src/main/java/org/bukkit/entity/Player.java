// Stand-in for the Bukkit API: an online player of the stand-in server. What a real client would see or hear is
// printed on the server's console as [NAME] lines.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends Entity implements CommandSender {
	private final Server server;
	private final String name;
	private final boolean op;
	private final Set<String> permissions = new HashSet<String>();
	private final Inventory inventory = new Inventory(36, "Inventory");
	private Inventory openInventory;
	private Player killer;

	public Player(Server server, String name, boolean op, Location location) {
		super(location);
		this.server = server;
		this.name = name;
		this.op = op;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	/** A granted node, else the default from plugin.yml (a node none declares: ops only). */
	@Override
	public boolean hasPermission(String node) {
		return permissions.contains(node) || server.hasDefaultPermission(node, op);
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		location = to;
		server.print("[" + name + "] teleported to " + to);
		return true;
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		server.print("[" + name + "] sound " + sound);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory opened) {
		openInventory = opened;
		server.print("[" + name + "] opens " + opened.getTitle());
	}

	/** The inventory the player has open on top of their own, or null. */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
