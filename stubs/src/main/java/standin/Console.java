// Stand-in for a Minecraft server's console: starts the stand-in server with the plugins in plugins/, then takes
// one line a step from standard input and fires for it what a real server would (see the README for the lines).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Turns each console line into the command or event a real server would raise, all on the one main
 * thread, so every handler runs synchronously, and sync tasks run only after a line is handled
 * rather than on game ticks.
 */
public class Console {
	private final Server server;
	/** What each player holds on the cursor, by name. */
	private final Map<String, ItemStack> cursors = new HashMap<String, ItemStack>();

	public Console(PrintStream out) {
		server = new Server(out);
	}

	public Server getServer() {
		return server;
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		console.server.loadPlugins(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			try {
				if (!console.execute(line)) {
					break;
				}
			} catch (RuntimeException e) {
				console.server.print("Cannot run that line: " + e);
			}
		}
		console.server.stop();
		System.exit(0);
	}

	/** Runs one console line, then the sync tasks waiting; false once the line is stop. */
	public boolean execute(String line) throws InterruptedException {
		String[] w = line.trim().split("\\s+");
		if (w[0].isEmpty() || w[0].startsWith("#")) {
			return true;
		}
		server.print("> " + line.trim());
		long until = System.currentTimeMillis();
		if (w[0].equals("stop")) {
			return false;
		} else if (w[0].startsWith("/")) {
			server.dispatchCommand(server.getConsoleSender(), line.trim().substring(1));
		} else if (w[0].equals("join")) {
			server.join(w[1], w.length > 2 && w[2].equals("op"));
		} else if (w[0].equals("quit")) {
			server.quit(player(w[1]));
		} else if (w[0].equals("perm")) {
			player(w[1]).addPermission(w[2]);
		} else if (w[0].equals("setblock")) {
			block(w, 1).setType(Material.valueOf(w[4]));
		} else if (w[0].equals("setitem")) {
			short data = w.length > 6 ? Short.parseShort(w[6]) : 0;
			chest(block(w, 1)).setItem(Integer.parseInt(w[4]), new ItemStack(Material.valueOf(w[5]), 1, data));
		} else if (w[0].equals("show")) {
			if (w.length == 2) {
				server.print(w[1] + " at " + player(w[1]).getLocation() + ", inventory " + player(w[1]).getInventory());
			} else {
				Block block = block(w, 1);
				server.print("block " + w[1] + " " + w[2] + " " + w[3] + ": " + block.getType()
						+ (block.getType() == Material.CHEST ? " " + chest(block) : ""));
			}
		} else if (w[0].equals("wait")) {
			// The deadline starts at now, so without wait only tasks already queued run; wait
			// keeps polling so work handed in later from other threads can arrive.
			until += (long) (Double.parseDouble(w[1]) * 1000);
		} else {
			act(player(w[0]), w, line.trim().split("\\s+", 3));
		}
		server.getScheduler().runTasksUntil(until);
		return true;
	}

	private void act(Player player, String[] w, String[] rest) {
		if (w[1].startsWith("/")) {
			server.dispatchCommand(player, rest[1].substring(1) + (rest.length > 2 ? " " + rest[2] : ""));
		} else if (w[1].equals("chat")) {
			// A real server usually fires this chat event off the main thread; here it is fired on
			// the main thread like every other line.
			AsyncPlayerChatEvent chat = call(new AsyncPlayerChatEvent(player, rest[2]));
			if (!chat.isCancelled()) {
				server.print("[CHAT] " + String.format(chat.getFormat(), player.getName(), chat.getMessage()));
			}
		} else if (w[1].equals("tp")) {
			player.teleport(new Location(server.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
		} else if (w[1].equals("rightclick")) {
			Block block = block(w, 2);
			if (!call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block)).isCancelled() && block.getType() == Material.CHEST) {
				player.openInventory(chest(block));
			}
		} else if (w[1].equals("step")) {
			call(new PlayerInteractEvent(player, Action.PHYSICAL, block(w, 2)));
		} else if (w[1].equals("click")) {
			click(player, Integer.parseInt(w[2]));
		} else if (w[1].equals("place")) {
			Block block = block(w, 3);
			Material before = block.getType();
			block.setType(Material.valueOf(w[2]));
			if (call(new BlockPlaceEvent(block, player)).isCancelled()) {
				block.setType(before);
			}
			server.print("block " + w[3] + " " + w[4] + " " + w[5] + ": " + block.getType());
		} else if (w[1].equals("break")) {
			Block block = block(w, 2);
			boolean cancelled = call(new BlockBreakEvent(block, player)).isCancelled();
			if (!cancelled) {
				block.setType(Material.AIR);
			}
			server.print(player.getName() + (cancelled ? " cannot break " : " broke ") + w[2] + " " + w[3] + " " + w[4]);
		} else if (w[1].equals("attack")) {
			// No damage is applied either way; only the cancelled flag decides what is printed.
			boolean cancelled = call(new EntityDamageByEntityEvent(player, player(w[2]))).isCancelled();
			server.print(player.getName() + (cancelled ? " cannot hurt " : " hurts ") + w[2]);
		} else if (w[1].equals("die")) {
			player.setKiller(w.length > 2 ? player(w[2]) : null);
			server.print(player.getName() + " died" + (w.length > 2 ? ", killed by " + w[2] : ""));
			call(new PlayerDeathEvent(player));
		} else {
			server.print("Unknown line");
		}
	}

	/**
	 * Slots below the open inventory's size are in it; the next ones are the player's own inventory. A click takes
	 * the slot's item onto the player's cursor and puts down what the cursor held.
	 */
	private void click(Player player, int slot) {
		Inventory top = player.getOpenInventory();
		if (top == null) {
			server.print(player.getName() + " has no inventory open");
			return;
		}
		Inventory clicked = slot < top.getSize() ? top : player.getInventory();
		int index = slot < top.getSize() ? slot : slot - top.getSize();
		ItemStack item = clicked.getItem(index);
		ItemStack cursor = cursors.get(player.getName());
		boolean cancelled = call(new InventoryClickEvent(player, top, slot, item)).isCancelled();
		if (item == null && cursor == null) {
			return;
		}
		if (cancelled) {
			server.print(player.getName() + (item != null ? " cannot take " + item : " cannot put " + cursor));
		} else {
			clicked.setItem(index, cursor);
			cursors.put(player.getName(), item);
			server.print(player.getName() + (item != null ? " takes " + item : " puts " + cursor));
		}
	}

	private <T extends Event> T call(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private Block block(String[] w, int at) {
		return server.getWorld().getBlockAt(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]));
	}

	private Inventory chest(Block block) {
		return ((org.bukkit.block.Chest) block.getState()).getBlockInventory();
	}
}
