/*
 * TimerTask that, when fired, queues a ReturnToLobbyTask for its game with the Bukkit scheduler so
 * that the task runs on the main server thread.
 */
package com.tordevio.sgc.threads;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.game.Game;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class ReturnToLobbyThread extends TimerTask{

    private final Game game;
     
    public ReturnToLobbyThread(Game game) {
        this.game = game;
    }

    @Override 
    public void run(){
    	Bukkit.getScheduler().scheduleSyncDelayedTask(SGCore.instance, new ReturnToLobbyTask(game));
    }
}
