// Stand-in for a Minecraft server on the Bukkit API: one world, the online players, the plugins loaded by their
// plugin.yml with their commands and permission defaults, the event and task machinery, and a console output.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PrintStream out;
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Logger logger = Logger.getAnonymousLogger();
	private final Map<String, String> permissionDefaults = new HashMap<String, String>();
	private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			print("[CONSOLE] " + message);
		}

		// Grants every node, unlike a Bukkit console, which is refused nodes whose declared
		// default is false.
		public boolean hasPermission(String node) {
			return true;
		}

		public boolean isOp() {
			return true;
		}
	};

	public Server(PrintStream out) {
		this.out = out;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				print("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		Bukkit.setServer(this);
	}

	public synchronized void print(String line) {
		out.println(line);
	}

	/** Logs a fault of a plugin as a SEVERE line, with its stack trace on standard error. */
	public void report(String what, Throwable fault) {
		StringWriter trace = new StringWriter();
		fault.printStackTrace(new PrintWriter(trace));
		System.err.print(trace);
		logger.severe(what + ": " + fault);
	}

	public Logger getLogger() {
		return logger;
	}

	public World getWorld() {
		return world;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	/**
	 * The owner is dropped, unlike Bukkit, whose inventory keeps it as its holder.
	 */
	public Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	/** Loads each jar in the folder as a plugin. */
	public void loadPlugins(File folder) throws Exception {
		File[] jars = folder.listFiles();
		for (File jar : jars == null ? new File[0] : jars) {
			if (jar.getName().endsWith(".jar")) {
				URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
				loadPlugin(loader, loader.findResource("plugin.yml"));
			}
		}
	}

	/** Loads the plugin that the plugin.yml describes from the loader, with data folder plugins/NAME, and enables it. */
	public void loadPlugin(ClassLoader loader, URL pluginYml) throws Exception {
		Map<?, ?> description;
		InputStream in = pluginYml.openStream();
		try {
			description = new Yaml().load(in);
		} finally {
			in.close();
		}
		String name = String.valueOf(description.get("name"));
		logger.info("Loading " + name + " v" + description.get("version"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader).newInstance();
		plugin.init(this, name, new File("plugins", name));
		Map<?, ?> permissions = (Map<?, ?>) description.get("permissions");
		for (Map.Entry<?, ?> permission : permissions == null ? new HashMap<Object, Object>().entrySet() : permissions.entrySet()) {
			permissionDefaults.put(String.valueOf(permission.getKey()), String.valueOf(((Map<?, ?>) permission.getValue()).get("default")));
		}
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		// Only command names are registered; Bukkit also registers the aliases a plugin.yml
		// declares, which this ignores.
		for (Object command : declared == null ? new ArrayList<Object>() : declared.keySet()) {
			commands.put(String.valueOf(command), plugin);
		}
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** The default that plugin.yml gives the node: true, false, op or not op; a node none declares is for ops. */
	public boolean hasDefaultPermission(String node, boolean op) {
		String value = permissionDefaults.get(node);
		// Only true, op and not op grant a declared node; Bukkit also reads spellings such as
		// notop or isop.
		return value == null ? op : value.equals("true") || value.equals(op ? "op" : "not op");
	}

	/** Runs a command line without its slash for the sender, through the plugin that declares the command. */
	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		JavaPlugin plugin = commands.get(words[0].toLowerCase());
		if (plugin == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		String[] args = new String[words.length - 1];
		System.arraycopy(words, 1, args, 0, args.length);
		try {
			plugin.onCommand(sender, new Command(words[0]), words[0], args);
		} catch (RuntimeException e) {
			report("Unhandled exception executing command '" + commandLine + "'", e);
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}

	public Player join(String name, boolean op) {
		// Every player joins at 0 64 0, unlike a real server, which uses the world's spawn or
		// where the player last stood.
		Player player = new Player(this, name, op, new Location(world, 0, 64, 0));
		players.put(name, player);
		logger.info(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player.getName());
		logger.info(player.getName() + " left the game");
	}

	/** Disables the plugins, the last loaded first. */
	public void stop() {
		logger.info("Stopping the server");
		for (int i = plugins.size() - 1; i >= 0; i--) {
			try {
				plugins.get(i).onDisable();
			} catch (RuntimeException e) {
				report("Error disabling " + plugins.get(i).getName(), e);
			}
		}
		plugins.clear();
	}
}
