/*
 * Handles `/sg setpoints <PLAYER> <#>`. It writes a whole number to players.<name>.points in the
 * shared player-points configuration, saves the file, and tells both the admin and the target. The
 * target must be online and must already have an entry under players; the sender must be in a
 * game.
 */
package com.tordevio.sgc.commands;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.managers.MessageManager;
import com.tordevio.sgc.player.SGCPlayer;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SetPlayerPoints 
{
	  /**
	   * Refreshed from SGCore.playerpoints at the start of every execute call, so the field always
	   * points at the current shared configuration.
	   */
	  private FileConfiguration cfg;
	  
	  public void execute(Player sender, String[] args)
	  {
		  cfg = SGCore.playerpoints;
	        if (args.length != 3)
	        {
	            sender.sendMessage(MessageManager.getString("wrong-syntax"));
	            sender.sendMessage(MessageManager.getString("correct-usage") + "/sg setpoints <PLAYER> <#>");
	            return;
	        }
		  // getPlayer looks up online players by name, so an offline target gives null and the
		  // instanceof test below fails.
		  Player target = SGCore.instance.getServer().getPlayer(args[1]);
	  	 
		    if (target instanceof Player) {
		    if(args.length == 3)
		    {
	            // The check uses the sender, not the target: an admin who is not in a game cannot
	            // set anyone's points.
	            SGCPlayer sPlayer = SGCore.gameManager.getPlayer(sender.getName());

	            if (sPlayer == null)
	            {
	                sender.sendMessage(MessageManager.getString("game-not-playing"));
	                return;
	            }
		    	// Only players who already have a section under "players" are updated; this
		    	// command never creates a new entry.
		    	if(cfg.contains("players." + target.getName()))
		    	{
		    		if (isInteger(args[2])) 
		    		{
		    			// isInteger has already checked the text, so parseInt cannot throw here.
		    			// For example, "/sg setpoints Steve 12" sets players.Steve.points to 12
		    			// and saves the file.
		    			int number = Integer.parseInt(args[2]);
		    			cfg.set("players." + target.getName() + ".points", number);
		    			SGCore.savePlayerPoints();
		    			sender.sendMessage(MessageManager.getString("prefix") + "Successfully set§b " + target.getName() + "§2's points to§b " + args[2] + "§2.");
						 target.sendMessage(MessageManager.getString("prefix") + "§b" + sender.getName() + " §2has set your points to §b" + args[2] + "§2.");
		    		}
		    		else
		    		{
		    			sender.sendMessage(MessageManager.getString("prefix") + "§b" + args[2] + " §2is not a number!");
		    		}
		    	}
		    }
		    	// The "does not exist" reply depends on the ".points" key, while the update above
		    	// depends on the player section alone.
		    	if(!cfg.contains("players." + target.getName() + ".points"))
		    	{
					sender.sendMessage(MessageManager.getString("prefix") + "§c" + target.getName() + " §4does not exsist in the config!");
		    	}
		    }
	  }

  /**
   * True exactly when Integer.parseInt accepts s: "-5" and "+7" pass, while "3.5", "" and numbers
   * outside the int range fail.
   */
  public static boolean isInteger(String s) {
	    try { 
	        Integer.parseInt(s); 
	    } catch(NumberFormatException e) { 
	        return false; 
	    }
	    return true;
	}
}
