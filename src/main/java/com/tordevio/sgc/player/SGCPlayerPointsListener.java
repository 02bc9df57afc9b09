/*
 * Keeps each player's points in the shared SGCore.playerpoints configuration under
 * "players.<name>". Joining seeds a missing entry with default-points and repeats any recorded
 * bounty. Chatting rewrites the message format to show the sender's points. A death in a running
 * game moves points as described on onDeath. Each handler reloads cfg from SGCore.playerpoints
 * first, and the join and death handlers write their changes back with SGCore.savePlayerPoints().
 */
package com.tordevio.sgc.player;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.game.GameManager;
import com.tordevio.sgc.managers.MessageManager;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

@SuppressWarnings("deprecation")
public class SGCPlayerPointsListener implements Listener{
	
	private FileConfiguration cfg;
	/**
	 * Read once when the listener is constructed, so SGCore.gameManager must already be set by
	 * then.
	 */
	private GameManager gameManager = SGCore.gameManager;
	
	@SuppressWarnings("unused")
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onJoin(PlayerJoinEvent event){
		cfg = SGCore.playerpoints;
		final Player player = event.getPlayer();
		// Only a name with no entry at all is seeded, so an existing tally survives every rejoin.
		if(!cfg.contains("players." + player.getName())){
		    final int defPoints = cfg.getInt("default-points");
		    cfg.set("players." + player.getName()+".points", defPoints);
		    cfg.set("players." + player.getName() + ".total-gained-points", 0);
		    SGCore.savePlayerPoints();
		}
		// getBoolean yields false for a missing path, so players without a bounty section get no
		// message.
		if(cfg.getBoolean("players." + player.getName() + ".bounty.true")){
			final String bountyPlayer = cfg.getString("players." + player.getName() + ".bounty.player");
			final int bountyPoints = cfg.getInt("players." + player.getName() + ".bounty.amount");
			player.sendMessage(MessageManager.getString("prefix") + " You currently have a bounty on your head by " + bountyPlayer + " for " + bountyPoints + " points. Watch your back!");
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onChat(AsyncPlayerChatEvent event){
		cfg = SGCore.playerpoints;
		SGCPlayer sPlayer = gameManager.getPlayer(event.getPlayer().getName());
		String name = event.getPlayer().getName();
		String format = event.getFormat();
		String configFormat = cfg.getString("format");
		configFormat = ChatColor.translateAlternateColorCodes('&', configFormat);
		if(sPlayer == null) return;
		if (sPlayer.isPlayer()) {
			if(!cfg.contains("players." + name)) return;
			int points = cfg.getInt("players." + name + ".points");
			configFormat = configFormat.replace("%POINTS%", String.valueOf(points));
			// RESET keeps the prefix's colours from running on into the name.
			configFormat = configFormat + ChatColor.RESET;
			// The server puts the message in at %2$s, so a % in it stays plain text.
			format = configFormat + " " + ChatColor.GREEN + event.getPlayer().getName() + ChatColor.WHITE + ": " + ChatColor.GRAY + "%2$s";
			event.setFormat(format);
		}
		else if (sPlayer.isSpectator()) {
			// There is no entry check here: getInt returns 0 for a missing path, so such a
			// spectator shows 0 points.
			int points = cfg.getInt("players." + name + ".points");
			configFormat = configFormat.replace("%POINTS%", String.valueOf(points));
			configFormat = configFormat + ChatColor.RESET;
			format = configFormat + " " + ChatColor.RED + event.getPlayer().getName() + ChatColor.WHITE + ": " + ChatColor.GRAY + "%2$s";
			event.setFormat(format);
		} else {
			// Anyone who is neither tribute nor spectator is changed only when they lack an entry.
			if (!cfg.contains("players." + name)) {
				configFormat = configFormat.replace("%POINTS%", "Error, Relog!");
				configFormat = configFormat + ChatColor.RESET;
				// This prefixes the server's own format, which keeps its name and message
				// placeholders.
				format = configFormat + format;
				event.setFormat(format);
			} else {
				return;
			}
		}
	}
	
	/**
	 * A tribute killed in a running game: a killer gains killer-points-give and the victim loses
	 * victim-points-take; with no killer the victim loses death-lost-percentage of their points.
	 * LOW, so that it runs before PlayerListener makes the victim a spectator.
	 */
	@EventHandler(priority = EventPriority.LOW)
	public void onDeath(PlayerDeathEvent event){
		cfg = SGCore.playerpoints;
		final Player victim = event.getEntity();
		SGCPlayer sPlayer = gameManager.getPlayer(victim.getName());
		// Only a tribute's death counts, and only while the game is in neither its lobby nor its
		// end phase.
		if(sPlayer == null || !sPlayer.isPlayer() || sPlayer.getCurrentGame().isGameInLobby() || sPlayer.getCurrentGame().isGameInEnd()) return;
		final Player killer = victim.getKiller();
		final String victimPoints = "players." + victim.getName() + ".points";
		// With no killer the loss is a percentage, so 200 points at 10 percent loses 20. With a
		// killer it is the flat victim-points-take value.
		final int lost = killer == null ? getPercentage(cfg.getInt(victimPoints), cfg.getInt("death-lost-percentage")) : cfg.getInt("victim-points-take");
		cfg.set(victimPoints, cfg.getInt(victimPoints) - lost);
		final boolean messages = cfg.getBoolean("death-message.enabled");
		if(killer != null){
			final int gained = cfg.getInt("killer-points-give");
			final String killerPath = "players." + killer.getName();
			cfg.set(killerPath + ".points", cfg.getInt(killerPath + ".points") + gained);
			// The killer's gain is added both to the spendable points and to the lifetime total.
			cfg.set(killerPath + ".total-gained-points", cfg.getInt(killerPath + ".total-gained-points") + gained);
			if(messages) killer.sendMessage(MessageManager.getString("prefix") + ChatColor.translateAlternateColorCodes('&', cfg.getString("death-message.killer-message")).replace("%POINTS%", String.valueOf(gained)));
		}
		if(messages) victim.sendMessage(MessageManager.getString("prefix") + ChatColor.translateAlternateColorCodes('&', cfg.getString("death-message.victim-message")).replace("%POINTS%", String.valueOf(lost)));
		// One save covers both the victim's and the killer's changes.
		SGCore.savePlayerPoints();
	}
	
	/**
	 * Integer arithmetic truncates, so 155 points at 10 percent gives 1550 / 100 = 15. The product
	 * is formed in int before dividing.
	 */
	public int getPercentage(final int number, final int percentage){
		return number * percentage / 100;
	}
}
