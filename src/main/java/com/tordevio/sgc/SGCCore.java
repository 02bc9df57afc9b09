/*
 * Runs the plugin: enabling it loads configuration, starts the game manager, reloads messages,
 * builds the one shared Game, sets up settings and chest filling, and registers the chest, block
 * and player listeners. Static fields give other classes the plugin instance, that game, the data
 * folder and the message config. The /sg command goes through onCommand, which picks a subcommand
 * by its first argument, checks that subcommand's permission and hands the player and arguments to
 * a new command object. A helper also lists every block in the box between two locations.
 */
package com.tordevio.sgc;

import com.tordevio.sgc.chest.ChestListener;
import com.tordevio.sgc.chest.FillChest;
import com.tordevio.sgc.commands.CreateGame;
import com.tordevio.sgc.commands.JoinGame;
import com.tordevio.sgc.commands.LeaveGame;
import com.tordevio.sgc.commands.Ready;
import com.tordevio.sgc.commands.SetLobbySpawn;
import com.tordevio.sgc.commands.SetPedistalSpawn;
import com.tordevio.sgc.commands.SetSpectatorSpawn;
import com.tordevio.sgc.commands.StartDeathmatch;
import com.tordevio.sgc.commands.StartGame;
import com.tordevio.sgc.commands.StopGame;
import com.tordevio.sgc.data.ConfigLoad;
import com.tordevio.sgc.game.Game;
import com.tordevio.sgc.game.GameManager;
import com.tordevio.sgc.listener.BlockListener;
import com.tordevio.sgc.listener.PlayerListener;
import com.tordevio.sgc.managers.MessageManager;
import com.tordevio.sgc.managers.SettingsManager;
import com.tordevio.sgc.utils.Chat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SGCCore
  extends JavaPlugin
{
  /**
   * Static handle to the running plugin, assigned as the first step of onEnable.
   */
  public static SGCCore instance;
  /**
   * Set during onEnable, so getPluginDataFolder returns null until the plugin has been enabled.
   */
  private static File datafolder;
  /**
   * The single game shared through getGame, built with a null argument in onEnable.
   */
  private static Game game;
  public static HashMap<String, Integer> points = new HashMap<String, Integer>();
  /**
   * The config that saveMessageConf writes out. It is not assigned in this class.
   */
  public static FileConfiguration messagescfg;
  public static final String NAME = "Survival Tournament";
  public static final String VERSION = "1.0";
  public static GameManager gameManager;
  
  public static Game getGame()
  {
    return game;
  }
  
  /**
   * The instance is assigned before any setup call, so static access during setup already sees it.
   * The game manager is enabled and messages are reloaded before the Game is constructed.
   */
  public void onEnable()
  {
    instance = this;
    // The boolean result is ignored, so an existing folder is not an error.
    instance.getDataFolder().mkdir();
    new ConfigLoad().load();
    gameManager = new GameManager();
    gameManager.onEnable();
    MessageManager.reload();
    game = new Game(null);
    datafolder = getDataFolder();
    SettingsManager.getInstance().setup(this);
    FillChest.getInstance().setup();
    Bukkit.getPluginManager().registerEvents(new ChestListener(), this);
    Bukkit.getPluginManager().registerEvents(new BlockListener(), this);
    Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
    Chat.printMessage("Survival Tournament version " + VERSION + " enabled!");
  }
  
  public void onDisable()
  {
    gameManager.onDisable();
    Chat.printMessage("Survival Tournament version " + VERSION + " disabled!");
  }
  
  /**
   * Returns every block in the axis-aligned box spanned by the two locations, inclusive on both
   * ends. For example, (0,0,0) and (1,2,0) give 2×3×1 = 6 blocks, ordered with x outermost and z
   * innermost.
   */
  public static List<Block> blocksBetweenPoints(Location l1, Location l2)
  {
    List<Block> blocks = new ArrayList<Block>();
    
	// Top is the larger and bottom the smaller coordinate on each axis, so argument order doesn't
	// matter. Equal coordinates give a single layer.
	int topBlockX = l1.getBlockX() < l2.getBlockX() ? l2.getBlockX() : l1.getBlockX();
    int bottomBlockX = l1.getBlockX() > l2.getBlockX() ? l2.getBlockX() : l1.getBlockX();
    
    int topBlockY = l1.getBlockY() < l2.getBlockY() ? l2.getBlockY() : l1.getBlockY();
    int bottomBlockY = l1.getBlockY() > l2.getBlockY() ? l2.getBlockY() : l1.getBlockY();
    
    int topBlockZ = l1.getBlockZ() < l2.getBlockZ() ? l2.getBlockZ() : l1.getBlockZ();
    int bottomBlockZ = l1.getBlockZ() > l2.getBlockZ() ? l2.getBlockZ() : l1.getBlockZ();
    for (int x = bottomBlockX; x <= topBlockX; x++) {
      for (int y = bottomBlockY; y <= topBlockY; y++) {
        for (int z = bottomBlockZ; z <= topBlockZ; z++)
        {
          // Every block is taken from l1's world, whatever world l2 is in.
          Block block = l1.getWorld().getBlockAt(x, y, z);
          blocks.add(block);
        }
      }
    }
    return blocks;
  }
  
  public static File getPluginDataFolder()
  {
    return datafolder;
  }
  
  /**
   * Writes to a fixed path relative to the server's working directory, not to the data folder. An
   * IOException is printed and not rethrown.
   */
  public static void saveMessageConf()
  {
    try
    {
      messagescfg.save("plugins/SurvivalTournament/messages.yml");
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Every path returns true, so Bukkit never shows the command's usage text. Subcommand names are
   * matched case-insensitively, so "SETLOBBY" selects setLobby.
   */
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    // With no arguments this prints help. Ops and the console get the full list and everyone else
    // gets the player commands.
    if (args.length == 0)
    {
      CommandSender player = sender;
      if (!player.isOp())
      {
        player.sendMessage(MessageManager.getString("prefix") + "- Created By: ExampleAuthor");
        player.sendMessage(ChatColor.GREEN + "/sg join <GameName> - Join a game!");
        player.sendMessage(ChatColor.GREEN + "/sg leave - Leave a game!");
        player.sendMessage(ChatColor.GREEN + "/sg Ready - Adds you to the start que!");
        return true;
      }
      if (player.isOp())
      {
        player.sendMessage(MessageManager.getString("prefix") + "- Created By: ExampleAuthor");
        player.sendMessage(ChatColor.GREEN + "/sg create <GameName> - Creates a game!");
        player.sendMessage(ChatColor.GREEN + "/sg join <GameName> - Join a game!");
        player.sendMessage(ChatColor.GREEN + "/sg leave - Leave a game!");
        player.sendMessage(ChatColor.GREEN + "/sg Ready - Adds you to the start que!");
        player.sendMessage(ChatColor.GREEN + "/sg setLobby - Set a lobby spawn!");
        player.sendMessage(ChatColor.GREEN + "/sg setSpawn - Set a pedistal spawn point!");
        player.sendMessage(ChatColor.GREEN + "/sg setSpectator - Set a spectator spawn!");
        player.sendMessage(ChatColor.GREEN + "/sg start - Start a game!");
        player.sendMessage(ChatColor.GREEN + "/sg deathmatch - Start the deathmatch!");
        player.sendMessage(ChatColor.GREEN + "/sg stop - Stop a game!");
        return true;
      }
    }
    // ready returns as soon as it has run. Without permission, or from the console, it continues
    // to the checks below, none of which match "ready".
    if (args[0].equalsIgnoreCase("ready") && sender instanceof Player)
    {
      Player player = (Player)sender;
      if (player.hasPermission("st.tribute")) {
        new Ready().execute(player, args);
        return true;
      } else {
        sender.sendMessage(ChatColor.RED + "No permission!");
      }
    }
    // Any other subcommand needs a player. Console senders get "Only ingame!" for every non-empty
    // argument list except a permitted ready.
    if (!(sender instanceof Player)) {
      sender.sendMessage(ChatColor.RED + "Only ingame!");
      return true;
    }
    // Each branch tests a different name, so at most one matches. Branches without their own
    // return fall through to the final return true.
    if (args[0].equalsIgnoreCase("create"))
    {
      Player player = (Player)sender;
      if (player.hasPermission("st.create")) {
        new CreateGame().execute(player, args);
      } else {
        sender.sendMessage(ChatColor.RED + "No permission!");
      }
      return true;
    }
    // start is an admin command, gated by its own permission like stop.
    if (args[0].equalsIgnoreCase("start"))
    {
      // This cast holds because non-player senders returned above.
      Player player = (Player)sender;
      if (player.hasPermission("st.start")) {
        new StartGame().execute(player, args);
      } else {
        sender.sendMessage(ChatColor.RED + "No permission!");
      }
    }
    if (args[0].equalsIgnoreCase("deathmatch"))
    {
      Player player = (Player)sender;
      if (player.hasPermission("st.deathmatch")) {
        new StartDeathmatch().execute(player, args);
      } else {
        sender.sendMessage(ChatColor.RED + "No permission!");
      }
    }
    if (args[0].equalsIgnoreCase("stop"))
    {
      Player player = (Player)sender;
      if (player.hasPermission("st.stop")) {
        new StopGame().execute(player, args);
      } else {
        sender.sendMessage(ChatColor.RED + "No permission!");
      }
    }
    // join and leave share the st.tribute permission with ready.
    if (args[0].equalsIgnoreCase("join"))
    {
      Player player = (Player)sender;
      if (player.hasPermission("st.tribute")) {
        new JoinGame().execute(player, args);
      } else {
        sender.sendMessage(ChatColor.RED + "No permission!");
      }
    }
    if (args[0].equalsIgnoreCase("leave"))
    {
      Player player = (Player)sender;
      if (player.hasPermission("st.tribute")) {
        new LeaveGame().execute(player, args);
      } else {
        sender.sendMessage(ChatColor.RED + "No permission!");
      }
    }
    if (args[0].equalsIgnoreCase("setLobby"))
    {
      Player player = (Player)sender;
      if (player.hasPermission("st.setlobby")) {
        new SetLobbySpawn().execute(player, args);
      } else {
        sender.sendMessage(ChatColor.RED + "No permission!");
      }
    }
    if (args[0].equalsIgnoreCase("setSpectator"))
    {
      Player player = (Player)sender;
      if (player.hasPermission("st.setspec")) {
        new SetSpectatorSpawn().execute(player, args);
      } else {
        sender.sendMessage(ChatColor.RED + "No permission!");
      }
    }
    if (args[0].equalsIgnoreCase("setSpawn"))
    {
      Player player = (Player)sender;
      if (player.hasPermission("st.setspawn")) {
        new SetPedistalSpawn().execute(player, args);
      } else {
        sender.sendMessage(ChatColor.RED + "No permission!");
      }
    }
    return true;
  }
}
