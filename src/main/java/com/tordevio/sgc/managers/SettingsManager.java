package com.tordevio.sgc.managers;

import com.tordevio.sgc.data.FileBase;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * config.yml in the plugin's data folder: the game timings, in seconds.
 */
public class SettingsManager {
	
	private static final SettingsManager instance = new SettingsManager();
	
	private FileConfiguration config;
	
	public static SettingsManager getInstance(){
		return instance;
	}
	
	public void setup(Plugin p){
		config = new FileBase(p.getDataFolder().getPath(), "config.yml").getFileConfiguration();
		
		// Countdown before the game starts, on the pedestals.
		config.addDefault("pre-game-time", 60);
		// Grace period: no PVP.
		config.addDefault("pre-pvp-time", 60);
		// Survival before the deathmatch.
		config.addDefault("pre-deathmatch-time", 1200);
		// End phase, from the last tribute standing to the return to the lobby.
		config.addDefault("end-time", 15);
		
		config.options().copyDefaults(true);
		try {
			config.save(new File(p.getDataFolder(), "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public FileConfiguration getConfig(){
		return config;
	}
}
