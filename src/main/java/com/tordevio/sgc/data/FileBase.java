package com.tordevio.sgc.data;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file in a folder, loaded when constructed. The folder and an empty file are created when
 * missing.
 */
public class FileBase {
	
	private final FileConfiguration fileConfiguration;
	
	public FileBase(String folder, String file){
		File dir = new File(folder);
		dir.mkdirs();
		File yml = new File(dir, file);
		try {
			yml.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		fileConfiguration = YamlConfiguration.loadConfiguration(yml);
	}
	
	public FileConfiguration getFileConfiguration(){
		return fileConfiguration;
	}
}
