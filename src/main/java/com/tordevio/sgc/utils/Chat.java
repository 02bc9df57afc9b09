package com.tordevio.sgc.utils;

import org.bukkit.Bukkit;

public class Chat {
	
	/**
	 * Logs the message to the server console.
	 */
	public static void printMessage(String message){
		Bukkit.getLogger().info(message);
	}
}
