/*
 * Keeps one arena's lobby, spectator and pedestal spawns, and converts them to and from text lines
 * in arenas/NAME.yml. load appends what the file holds, and savePlayerSpawns rewrites all three
 * keys from the fields. The timing getters read config.yml through SettingsManager on every call,
 * so SettingsManager.setup must have run before them.
 */
package com.tordevio.sgc.game;

import com.tordevio.sgc.data.FileBase;
import com.tordevio.sgc.managers.SettingsManager;
import com.tordevio.sgc.player.SGCPlayerSpawns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * An arena's spawns, saved in arenas/NAME.yml, and the game timings of config.yml.
 */
public class GameSettings {
	
	/**
	 * The path ConfigLoad uses: arenas load before SGCore.getPluginDataFolder is set.
	 */
	public static final String FOLDER = "plugins/SurvivalTournament/arenas";
	
	private final String gameName;
	/**
	 * Null until set or loaded; Game.isSetupComplete needs both spawns non-null and at least two
	 * pedestals.
	 */
	private SGCPlayerSpawns lobbySpawn;
	private SGCPlayerSpawns spectatorSpawn;
	private final List<SGCPlayerSpawns> playerSpawns = new ArrayList<SGCPlayerSpawns>();
	
	public GameSettings(String gameName){
		this.gameName = gameName;
	}
	
	/**
	 * Reads the saved spawns back.
	 */
	public void load(){
		// FileBase creates an empty file when it is missing, so a new arena loads with null spawns
		// and no pedestals.
		FileConfiguration c = new FileBase(FOLDER, gameName + ".yml").getFileConfiguration();
		// The lobby and spectator spawns get id -1. Pedestals get their index.
		lobbySpawn = toSpawn(-1, c.getString("lobby"));
		spectatorSpawn = toSpawn(-1, c.getString("spectator"));
		for (String spawn : c.getStringList("spawns")) {
			// The size taken before each add numbers the pedestals 0, 1, 2 in file order. A second
			// load appends duplicates.
			playerSpawns.add(toSpawn(playerSpawns.size(), spawn));
		}
	}
	
	public void savePlayerSpawns(){
		FileConfiguration c = new FileBase(FOLDER, gameName + ".yml").getFileConfiguration();
		// A null spawn is set as null, which removes the key from the file.
		c.set("lobby", toText(lobbySpawn));
		c.set("spectator", toText(spectatorSpawn));
		List<String> spawns = new ArrayList<String>();
		for (SGCPlayerSpawns spawn : playerSpawns) {
			spawns.add(toText(spawn));
		}
		c.set("spawns", spawns);
		try {
			c.save(FOLDER + "/" + gameName + ".yml");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * "world,x,y,z", or null for no spawn.
	 */
	private static String toText(SGCPlayerSpawns spawn){
		if (spawn == null) {
			return null;
		}
		Location l = spawn.getLocation();
		// A spawn at 10, 64, 10 in world "world" becomes "world,10.0,64.0,10.0"; toSpawn splits
		// the text back on the commas.
		return l.getWorld().getName() + "," + l.getX() + "," + l.getY() + "," + l.getZ();
	}
	
	private static SGCPlayerSpawns toSpawn(int id, String text){
		if (text == null) {
			return null;
		}
		String[] parts = text.split(",");
		return new SGCPlayerSpawns(id, new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]),
				Double.parseDouble(parts[2]), Double.parseDouble(parts[3])));
	}
	
	public SGCPlayerSpawns getLobbySpawn(){
		return lobbySpawn;
	}
	
	public void setLobbySpawn(SGCPlayerSpawns lobbySpawn){
		this.lobbySpawn = lobbySpawn;
	}
	
	public SGCPlayerSpawns getSpectatorSpawn(){
		return spectatorSpawn;
	}
	
	public void setSpectatorSpawn(SGCPlayerSpawns spectatorSpawn){
		this.spectatorSpawn = spectatorSpawn;
	}
	
	public List<SGCPlayerSpawns> getPlayerSpawns(){
		return playerSpawns;
	}
	
	public void addPlayerSpawn(SGCPlayerSpawns spawn){
		playerSpawns.add(spawn);
	}
	
	public int getPreGameTime(){
		// In seconds; callers multiply by 1000 to get timer deadlines.
		return SettingsManager.getInstance().getConfig().getInt("pre-game-time");
	}
	
	public int getPrePVPTime(){
		return SettingsManager.getInstance().getConfig().getInt("pre-pvp-time");
	}
	
	public int getPreDeathmatchTime(){
		return SettingsManager.getInstance().getConfig().getInt("pre-deathmatch-time");
	}
	
	public int getEndTime(){
		return SettingsManager.getInstance().getConfig().getInt("end-time");
	}
}
