/*
 * Counts down to finalTime while the game is before PVP, and queues grace-period messages through
 * MessageTask on the main server thread. Each run turns the remaining milliseconds into whole
 * seconds and announces only on exact matches. The task cancels itself under one second left or
 * once the game leaves that phase.
 */
package com.tordevio.sgc.threads;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.game.Game;
import com.tordevio.sgc.managers.MessageManager;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class TimerPVPStart extends TimerTask {
    private final Game game;
    private final long finalTime;
    
    public TimerPVPStart(Game game, long finalTime) {
        this.game = game;
        this.finalTime = finalTime;
    }
    
    @Override
    public void run() {
        if (this.game.isGameInPrePVP()) {
            final long restMilli = this.finalTime - System.currentTimeMillis();
            // Truncation means 44,700 ms left gives 44, which is announced as 45.
            final int restSeconds = (int)(restMilli / 1000L);
            final int restMinutes = restSeconds / 60;
        
        if (restMinutes < 1) {
            switch (restSeconds) {
                // Under a minute, only 15, 30 and 45 seconds are announced, and nothing is
                // announced in the last 14 seconds.
                case 14:
                case 29:
                case 44:
                    // The count equal to getPrePVPTime() is skipped. With a setting of 45, the run
                    // at restSeconds 44 stays silent.
                    if (this.game.getSettings().getPrePVPTime() == restSeconds + 1) {
                        break;
                    }
                    Bukkit.getScheduler().scheduleSyncDelayedTask(SGCore.instance, new MessageTask(game, MessageManager.getString("game-gperiod-timer").replace("%rest%", String.valueOf(restSeconds + 1))));
                    break;
            }
        } else {
            // From a minute up, each whole minute left is announced once.
            switch (restSeconds % 60 == 0 ? restMinutes : 0) {
                case 1: {
                    Bukkit.getScheduler().scheduleSyncDelayedTask(SGCore.instance, new MessageTask(game, MessageManager.getString("game-gperiod-timer2").replace("%rest%", String.valueOf(restMinutes))));
                    break;
                }
                // Two to five minutes use game-gperiod-timer3, and one minute uses
                // game-gperiod-timer2.
                case 2:
                case 3:
                case 4:
                case 5: {
                    Bukkit.getScheduler().scheduleSyncDelayedTask(SGCore.instance, new MessageTask(game, MessageManager.getString("game-gperiod-timer3").replace("%rest%", String.valueOf(restMinutes))));
                    break;
                }
            }
        }
        // Even with no message below 15 seconds, the task keeps running until the count drops
        // under one.
        if (restSeconds < 1) {
            this.cancel();
        }
        } else {
        	cancel();
        }
    }
}
