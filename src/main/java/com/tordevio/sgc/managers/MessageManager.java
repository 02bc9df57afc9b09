package com.tordevio.sgc.managers;

import com.tordevio.sgc.SGCore;

import java.util.HashMap;

import org.bukkit.ChatColor;

/**
 * The messages of messages.yml, with their & colour codes turned into real ones.
 */
public class MessageManager {
	
	private static HashMap<String, String> messages = new HashMap<String, String>();
	
	/**
	 * Reads every key of SGCore.messagescfg again.
	 */
	public static void reload(){
		messages.clear();
		for (String key : SGCore.messagescfg.getKeys(false)) {
			messages.put(key, ChatColor.translateAlternateColorCodes('&', SGCore.messagescfg.getString(key)));
		}
	}
	
	public static String getString(String key){
		return messages.get(key);
	}
}
