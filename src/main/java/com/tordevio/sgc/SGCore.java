/*
 * Runs the plugin's startup, shutdown and `/sg` command routing, and exposes shared state through
 * static fields. On enable it loads the config, creates the one `GameManager`, reloads messages,
 * sets up settings and chest filling, then registers the seven event listeners. Command classes
 * reach the plugin and the game manager through the static `instance` and `gameManager` fields.
 * `onCommand` checks the sender and the permission, then hands each subcommand to a new command
 * object. Static helpers list the blocks inside a box and write the messages and player-points
 * configurations to disk.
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
import com.tordevio.sgc.commands.SetPlayerPoints;
import com.tordevio.sgc.commands.SetSpectatorSpawn;
import com.tordevio.sgc.commands.StartDeathmatch;
import com.tordevio.sgc.commands.StartGame;
import com.tordevio.sgc.commands.StopGame;
import com.tordevio.sgc.data.ConfigLoad;
import com.tordevio.sgc.game.GameManager;
import com.tordevio.sgc.listener.AutoTnT;
import com.tordevio.sgc.listener.BlockListener;
import com.tordevio.sgc.listener.IGShopListener;
import com.tordevio.sgc.listener.PlayerListener;
import com.tordevio.sgc.listener.SpectatorListener;
import com.tordevio.sgc.managers.MessageManager;
import com.tordevio.sgc.managers.SettingsManager;
import com.tordevio.sgc.player.SGCPlayerPointsListener;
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

public class SGCore
  extends JavaPlugin
{
	/**
	 * Set as the first step of onEnable, so it is null until the plugin has been enabled.
	 */
	public static SGCore instance;
	
	/**
	 * Assigned only after ConfigLoad, GameManager and MessageManager have run, so
	 * getPluginDataFolder returns null to any of them that call it during their own setup.
	 */
	private static File datafolder;
	
	public static HashMap<String, Integer> points = new HashMap <String, Integer>();
	
	/**
	 * Written by saveMessageConf to a fixed relative path under the server's working directory,
	 * not through getDataFolder.
	 */
	public static FileConfiguration messagescfg;
	
	/**
	 * Read and changed by SetPlayerPoints, and written to disk by savePlayerPoints.
	 */
	public static FileConfiguration playerpoints;
	
	public static final String NAME = "Survival Tournament";
	public static final String VERSION = "2.0";
	
	/**
	 * Holds every game and which player is in which one; the command classes look players up here
	 * by name.
	 */
	public static GameManager gameManager;
	
		  public void onEnable()
		  {
			  instance = this;
			  // Creates the data folder before ConfigLoad runs; mkdir returns false without error
			  // if the folder already exists.
			  instance.getDataFolder().mkdir();
			  new ConfigLoad().load();
			  
			  // The game manager is created and enabled before any listener is registered, so no
			  // event reaches a listener before gameManager is set.
			  gameManager = new GameManager();
			  gameManager.onEnable();
			  
		    MessageManager.reload();

		    datafolder = getDataFolder();
		    SettingsManager.getInstance().setup(this);
		    FillChest.getInstance().setup();

		    Bukkit.getPluginManager().registerEvents(new ChestListener(), this);
		    Bukkit.getPluginManager().registerEvents(new BlockListener(), this);
		    Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
		    Bukkit.getPluginManager().registerEvents(new SGCPlayerPointsListener(), this);
		    Bukkit.getPluginManager().registerEvents(new IGShopListener(), this);
		    Bukkit.getPluginManager().registerEvents(new AutoTnT(), this);
		    Bukkit.getPluginManager().registerEvents(new SpectatorListener(), this);
		    
		    // Plugin Start Up Message
		    Chat.printMessage("Survival Tournament version " + VERSION + " enabled!");
		  }

		public void onDisable()
		{
			// Throws a NullPointerException if onEnable failed before gameManager was assigned.
			gameManager.onDisable();
			
		    // Plugin Disable Message
		    Chat.printMessage("Survival Tournament version " + VERSION + " disabled!");
			
		}

	  /**
	   * Returns every block in the box whose two corners are l1 and l2, with both ends included on
	   * each axis. For l1 = (0,64,0) and l2 = (2,63,1), x runs 0..2, y runs 63..64 and z runs
	   * 0..1, giving 3*2*2 = 12 blocks. Blocks are always taken from l1's world.
	   */
	  public static List<Block> blocksBetweenPoints(Location l1, Location l2)
	  {
	    List<Block> blocks = new ArrayList<Block>();
	    // Picks the larger and the smaller coordinate on each axis, so the corners can be given in
	    // any order.
	    int topBlockX = l1.getBlockX() < l2.getBlockX() ? l2.getBlockX() : l1.getBlockX();
	    int bottomBlockX = l1.getBlockX() < l2.getBlockX() ? l1.getBlockX() : l2.getBlockX();

	    int topBlockY = l1.getBlockY() < l2.getBlockY() ? l2.getBlockY() : l1.getBlockY();
	    int bottomBlockY = l1.getBlockY() < l2.getBlockY() ? l1.getBlockY() : l2.getBlockY();

	    int topBlockZ = l1.getBlockZ() < l2.getBlockZ() ? l2.getBlockZ() : l1.getBlockZ();
	    int bottomBlockZ = l1.getBlockZ() < l2.getBlockZ() ? l1.getBlockZ() : l2.getBlockZ();

	    for (int x = bottomBlockX; x <= topBlockX; x++)
	    {
	      for (int y = bottomBlockY; y <= topBlockY; y++)
	      {
	        // z is the innermost loop, so the list is ordered by x, then y, then z.
	        for (int z = bottomBlockZ; z <= topBlockZ; z++)
	        {
	          Block block = l1.getWorld().getBlockAt(x, y, z);
	          blocks.add(block);
	        }
	      }
	    }

	    return blocks;
	  }

	  public static File getPluginDataFolder() {
	    return datafolder;
	  }

	  /**
	   * An IOException is printed and swallowed, so callers never learn that the write failed.
	   */
	  public static void saveMessageConf()
	  {
	    try
	    {
	      messagescfg.save("plugins/SurvivalTournament/messages.yml");
	    }
	    catch (IOException e) {
	      e.printStackTrace();
	    }
	  }
	  
	  /**
	   * Same pattern as saveMessageConf: a fixed relative path, and failures only printed.
	   * SetPlayerPoints calls it right after each change.
	   */
	  public static void savePlayerPoints()
	  {
	    try
	    {
	      playerpoints.save("plugins/SurvivalTournament/playerpoints.yml");
	    }
	    catch (IOException e) {
	      e.printStackTrace();
	    }
	  }
	  
	  /**
	   * Always returns true, so Bukkit never prints the command's own usage text. Only player
	   * senders are served; any other sender gets "Only ingame!".
	   */
	  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	  {
			// A bare `/sg` shows help: players without sg.admin see three player commands, and
			// admins see the full list.
			if (args.length == 0 && sender instanceof Player)
			{
				Player p = (Player) sender;
				if (!(p.hasPermission("sg.admin")))
				{
					p.sendMessage(MessageManager.getString("prefix") + "- Created By: ExampleDev");
					
					p.sendMessage(ChatColor.GREEN + "/sg join <GameName> - Join a game!");
					p.sendMessage(ChatColor.GREEN + "/sg leave - Leave a game!");
					p.sendMessage(ChatColor.GREEN + "/sg Ready - Adds you to the start que!");
					
					return true;
				}
				
				// This check is always true when reached, because senders without sg.admin already
				// returned above.
				if (p.hasPermission("sg.admin"))
				{
					p.sendMessage(MessageManager.getString("prefix") + "- Created By: ExampleDev");
					
					p.sendMessage(ChatColor.GREEN + "/sg create <GameName> - Creates a game!");
					p.sendMessage(ChatColor.GREEN + "/sg join <GameName> - Join a game!");
					p.sendMessage(ChatColor.GREEN + "/sg leave - Leave a game!");
					p.sendMessage(ChatColor.GREEN + "/sg ready - Adds you to the start que!");
					
					p.sendMessage(ChatColor.GREEN + "/sg setlobby - Set a lobby spawn!");
					p.sendMessage(ChatColor.GREEN + "/sg setspawn - Set a pedistal spawn point!");
					p.sendMessage(ChatColor.GREEN + "/sg setspec - Set a spectator spawn!");
					
					p.sendMessage(ChatColor.GREEN + "/sg start - Start a game!");
					p.sendMessage(ChatColor.GREEN + "/sg deathmatch - Start the deathmatch!");
					
					p.sendMessage(ChatColor.GREEN + "/sg setpoints <PLAYER> <#> - Set a players points!");
					p.sendMessage(ChatColor.GREEN + "/sg stop - Stop a game!");
					
					return true;
				}
			}
			
			// From here on args has at least one element, because a player with no arguments has
			// already returned above. Subcommand names are matched ignoring case.
			if (sender instanceof Player)
			{
				if (args[0].equalsIgnoreCase("create"))
				{
					if (sender.hasPermission("sg.admin"))
					{
						new CreateGame().execute((Player) sender, args);
						
					}else
					{
						sender.sendMessage(MessageManager.getString("no-permission"));
					}
					
					return true;
				}
				
				// ready, join and leave need sg.tribute; deathmatch needs sg.deathmatch; every
				// other subcommand needs sg.admin.
				if (args[0].equalsIgnoreCase("ready"))
				{
					Player p = (Player) sender;
					if (p.hasPermission("sg.tribute"))
					{
						new Ready().execute(p, args);
						
					}else
					{
						sender.sendMessage(MessageManager.getString("no-permission"));
					}
					
					return true;
				}
				
				if (args[0].equalsIgnoreCase("deathmatch"))
				{
					Player p = (Player) sender;
					if (p.hasPermission("sg.deathmatch"))
					{
						new StartDeathmatch().execute(p, args);
						
					}else
					{
						sender.sendMessage(MessageManager.getString("no-permission"));
					}
					
					return true;
				}
				
				if (args[0].equalsIgnoreCase("start"))
				{
					if (sender.hasPermission("sg.admin"))
					{
						new StartGame().execute((Player) sender, args);
					
						return true;
						
					}else
					{
						// Unlike the other branches, start and stop return only on success; when
						// permission is denied they fall through the remaining checks to the final
						// return true.
						sender.sendMessage(MessageManager.getString("no-permission"));
					}
				}
				
				if (args[0].equalsIgnoreCase("stop"))
				{
					if (sender.hasPermission("sg.admin"))
					{
						new StopGame().execute((Player) sender, args);
					
						return true;
						
					}else
					{
						sender.sendMessage(MessageManager.getString("no-permission"));
					}
				}
				
				if (args[0].equalsIgnoreCase("join"))
				{
					if (sender.hasPermission("sg.tribute"))
					{
						new JoinGame().execute((Player) sender, args);
						
					}else
					{
						sender.sendMessage(MessageManager.getString("no-permission"));
					}
					
					return true;
				}
				
				if (args[0].equalsIgnoreCase("leave"))
				{
					if (sender.hasPermission("sg.tribute"))
					{
						new LeaveGame().execute((Player) sender, args);
		    		}else
		    		{
		    			sender.sendMessage(MessageManager.getString("no-permission"));
		    		}
					
					return true;
				}
				
				if (args[0].equalsIgnoreCase("setpoints"))
				{
					if (sender.hasPermission("sg.admin"))
					{
						new SetPlayerPoints().execute((Player) sender, args);
					}else
					{
						sender.sendMessage(MessageManager.getString("no-permission"));
					}
					
					return true;
				}
				
				if (args[0].equalsIgnoreCase("setlobby"))
				{
					if (sender.hasPermission("sg.admin"))
					{
						new SetLobbySpawn().execute((Player) sender, args);
					}else
					{
						sender.sendMessage(MessageManager.getString("no-permission"));
					}
					
					return true;
				}
				
				if (args[0].equalsIgnoreCase("setspec"))
				{
					if (sender.hasPermission("sg.admin"))
					{
						new SetSpectatorSpawn().execute((Player) sender, args);
					}else
					{
						sender.sendMessage(MessageManager.getString("no-permission"));
					}
					
					return true;
				}
				
				if (args[0].equalsIgnoreCase("setspawn"))
				{
					if (sender.hasPermission("sg.admin"))
					{
						new SetPedistalSpawn().execute((Player) sender, args);
					}else
					{
						sender.sendMessage(MessageManager.getString("no-permission"));
					}
					
					return true;
				}

				// An unknown subcommand is ignored silently and sends no message.
				return true;
			}
			
			sender.sendMessage(ChatColor.RED + "Only ingame!");
			
			return true;
		}
	  
}
