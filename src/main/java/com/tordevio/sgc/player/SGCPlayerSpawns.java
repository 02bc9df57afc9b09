package com.tordevio.sgc.player;

import org.bukkit.Location;

/**
 * A spawn point of an arena: the lobby, the spectator spawn or a pedestal.
 */
public class SGCPlayerSpawns {
	
	private final int id;
	private final Location location;
	
	public SGCPlayerSpawns(int id, Location location){
		this.id = id;
		this.location = location;
	}
	
	public Location getLocation(){
		return location;
	}
}
