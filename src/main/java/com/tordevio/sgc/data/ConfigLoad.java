/*
 * Builds the plugin's two YAML configurations, messages.yml and playerpoints.yml, under
 * plugins/SurvivalTournament, and publishes each on a static SGCore field for the rest of the
 * plugin to read. Each loader registers a default for every key it knows and turns on
 * copyDefaults. It then calls the matching SGCore save method, so keys missing from the file are
 * written out beside any values already there. Both loaders are static so ConfigReload can rerun
 * either one alone. Each run builds a fresh FileBase and replaces the static reference.
 */
package com.tordevio.sgc.data;

import com.tordevio.sgc.SGCore;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigLoad {
	
	public ConfigLoad(){
		
	}
	
	/**
	 * Messages are loaded first, then points; the two loaders share no state, so the order does
	 * not affect either result.
	 */
	public void load(){
		loadMessages();
		loadPoints();
	}
	
	/**
	 * Sets up the point-system settings: starting points, death loss, chat prefix format, kill and
	 * death messages, and the amounts given to the killer and taken from the victim.
	 */
	public static void loadPoints(){
		FileBase points = new FileBase("plugins/SurvivalTournament", "playerpoints.yml");
		FileConfiguration c = points.getFileConfiguration();
		// The field is set before the defaults are added, so code reading SGCore.playerpoints gets
		// this same object with its defaults attached.
		SGCore.playerpoints = c;
		
		c.addDefault("default-points", 100);
		c.addDefault("death-lost-percentage", 5);
		c.addDefault("prefix-enabled", true);
		c.addDefault("format", "&8[&a%POINTS%&8]");
		// A dotted key is a Bukkit path, so these three keys sit as children of one
		// "death-message" section rather than as flat keys.
		c.addDefault("death-message.enabled", true);
		c.addDefault("death-message.killer-message", "You gained &b%POINTS%&2 points for that kill!");
		c.addDefault("death-message.victim-message", "You lost &b%POINTS%&2 points for that death!");
		c.addDefault("killer-points-give", 80);
		c.addDefault("victim-points-take", 50);
		
		// With copyDefaults on, saving writes every default whose key is absent from the file,
		// while values a server owner already edited are kept.
		c.options().copyDefaults(true);
		SGCore.savePlayerPoints();
	}
	
	/**
	 * Registers every user-facing text. The key strings must match exactly what callers pass to
	 * MessageManager.getString, for example "wrong-syntax" and "game-stop-cmd" in StopGame, so
	 * renaming a key here breaks that lookup.
	 */
	public static void loadMessages(){
		FileBase messages = new FileBase("plugins/SurvivalTournament", "messages.yml");
		FileConfiguration c = messages.getFileConfiguration();
		SGCore.messagescfg = c;
		
		c.addDefault("prefix", "&7[SurvTour] &2");
		c.addDefault("wrong-syntax", "&4Wrong Syntax!");
		c.addDefault("correct-usage", "&bCorrect Usage:&2 ");
		c.addDefault("no-permission", "&4You don't have permission to execute this command!");
		c.addDefault("game-exsist", "&4The arena &6%game% &4already exsist!");
		c.addDefault("game-created", "You have successfully created the arena &b%game%");
		c.addDefault("game-already-joined", "&4You are already playing!");
		c.addDefault("game-not-playing", "You aren't playing in any arena!");
		c.addDefault("game-wanna-exit", "If you want to leave do &b/sg leave&2!");
		c.addDefault("game-full", "&4Sorry the arena &6%game%&4 is full! Try again later!");
		c.addDefault("game-doesnt-exsist", "&4The arena &6%game%&4 does not exsist!");
		c.addDefault("game-list", "List of games:");
		c.addDefault("game-left", "You have left the game!");
		c.addDefault("game-running", "&4The arena is already running!");
		c.addDefault("game-lobby-set", "You have set the lobby spawn successfully!");
		c.addDefault("game-spawn-set", "You have set a pedistal spawn successfully!");
		c.addDefault("game-dmatchSpawn-set", "You have set the a deathmatch spawn successfully!");
		c.addDefault("game-spectator-set", "You have set the spectator spawn successfully!");
		c.addDefault("game-start-cmd", "&9Executing command 'Start Game' now...");
		c.addDefault("game-setup-incomplete", "&4The game setup is incomplete!");
		c.addDefault("game-isnt-running", "&4The game isn't running!");
		c.addDefault("game-stop-cmd", "&9Executing command 'Stop Game' now...");
		c.addDefault("game-dmatch-cmd", "&9Executing command 'Deathmatch Start' now...");
		c.addDefault("game-pregame-timer", "&b%timer%&2 until the game begins!");
		c.addDefault("game-graceperiod-timer", "&b%timer%&2 until the grace period is over!");
		c.addDefault("game-deathmatch-timer", "&b%timer%&2 until deathmatch begins!");
		c.addDefault("game-lobby-timer", "&b%timer%&2 until the game will return to the lobby!");
		c.addDefault("game-playing-ready", "&b%player%&2 is ready...");
		c.addDefault("game-playing-not-ready", "&b%player%&2 is no longer ready...");
		c.addDefault("game-players-needed", "&4Atlease &62&4 players are needed!");
		c.addDefault("game-broadcast-ready", "&b%ready% &2of &b%playerlist% &2players are ready!");
		c.addDefault("game-broadcast-death", "A cannon could be herd in the distance.");
		c.addDefault("game-tributes-remain", "&b%tributes%&2 tributes remain.");
		c.addDefault("game-no-winner", "&cNo tributes survived!");
		c.addDefault("game-player-joined", "&b%player%&2 has joined the game!");
		c.addDefault("game-player-left", "&b%player%&2 has left the game!");
		c.addDefault("game-stop-admin", "&4The game has been stopped by an admin!");
		c.addDefault("game-closed-admin", "&4The game has been closed by an admin!");
		c.addDefault("game-dead", "&4YOU ARE DEAD!");
		c.addDefault("game-lobby", "Welcome to the lobby!");
		c.addDefault("game-start", "&9The game has started!");
		c.addDefault("game-graceperiod-over", "The grace period is over!");
		c.addDefault("game-deathmatch-start", "&aThe deathmatch has started! Don't wander too far!");
		// Countdown texts come in variants by wording: second, seconds, minute or minutes, with
		// numbered suffixes. The grace-period set has no singular-second entry, and the lobby set
		// starts at suffix 1, so the key names differ per set.
		c.addDefault("game-start-timer", "&b%rest% second&2 until the game begins!");
		c.addDefault("game-start-timer2", "&b%rest% seconds&2 until the game begins!");
		c.addDefault("game-start-timer3", "&b%rest% minute&2 until the game begins!");
		c.addDefault("game-start-timer4", "&b%rest% minutes&2 until the game begins!");
		c.addDefault("game-gperiod-timer", "&b%rest% seconds&2 until the grace period is over!");
		c.addDefault("game-gperiod-timer2", "&b%rest% minute&2 until the grace period is over!");
		c.addDefault("game-gperiod-timer3", "&b%rest% minutes&2 until the grace period is over!");
		c.addDefault("game-dmatch-timer", "&b%rest% second&2 until deathmatch begins!");
		c.addDefault("game-dmatch-timer2", "&b%rest% seconds&2 until deathmatch begins!");
		c.addDefault("game-dmatch-timer3", "&b%rest% minute&2 until deathmatch begins!");
		c.addDefault("game-dmatch-timer4", "&b%rest% minutes&2 until deathmatch begins!");
		c.addDefault("game-lobby-timer1", "&b%rest% second&2 until the game will return to the lobby!");
		c.addDefault("game-lobby-timer2", "&b%rest% seconds&2 until the game will return to the lobby!");
		c.addDefault("game-lobby-timer3", "&b%rest% minute&2 until the game will return to the lobby!");
		c.addDefault("game-lobby-timer4", "&b%rest% minutes&2 until the game will return to the lobby!");
		c.addDefault("game-dmatch-started-already", "&4You can't force the deathmatch if its already in the deathmatch!");
		c.addDefault("game-canceled-start", "&4There is not enough players in this game. Canceling timer.");
		
		// Turning copyDefaults on before saving is what fills a new or partial messages.yml with
		// all keys above.
		c.options().copyDefaults(true);
		SGCore.saveMessageConf();
	}
}
