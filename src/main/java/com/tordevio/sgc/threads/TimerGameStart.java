/*
 * Counts down to finalTime, a System.currentTimeMillis() instant, while the game is in its
 * pre-game phase, and queues countdown messages through MessageTask on the main server thread.
 * Each run computes the whole seconds left and announces only on exact matches. The task cancels
 * itself when under a second remains or when the game has left pre-game.
 */
package com.tordevio.sgc.threads;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.game.Game;
import com.tordevio.sgc.managers.MessageManager;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class TimerGameStart extends TimerTask {
    private final Game game;
    private final long finalTime;
    
    public TimerGameStart(Game game, long finalTime) {
        this.game = game;
        this.finalTime = finalTime;
    }
    
    @Override
    public void run() {
        if (this.game.isGameInPreGame()) {
            final long restMilli = this.finalTime - System.currentTimeMillis();
            // Truncation means 9,400 ms left gives 9, which is shown below as 10.
            final int restSeconds = (int)(restMilli / 1000L);
            final int restMinutes = restSeconds / 60;
        
        if (restMinutes < 1) {
            switch (restSeconds) {
            	case 0: {
            		// The final second uses the game-start-timer key and is shown as 1.
            		Bukkit.getScheduler().scheduleSyncDelayedTask(SGCore.instance, new MessageTask(game, MessageManager.getString("game-start-timer").replace("%rest%", String.valueOf(restSeconds + 1))));
            		break;
            	}
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 14:
                case 29:
                case 44:
                    // The count that equals getPreGameTime() is skipped. With a setting of 30, the
                    // run at restSeconds 29 stays silent.
                    if (this.game.getSettings().getPreGameTime() == restSeconds + 1) {
                        break;
                    }
                    Bukkit.getScheduler().scheduleSyncDelayedTask(SGCore.instance, new MessageTask(game, MessageManager.getString("game-start-timer2").replace("%rest%", String.valueOf(restSeconds + 1))));
                    break;
            }
        } else {
            // From a minute up, each whole minute left is announced once.
            switch (restSeconds % 60 == 0 ? restMinutes : 0) {
                case 1: {
                    Bukkit.getScheduler().scheduleSyncDelayedTask(SGCore.instance, new MessageTask(game, MessageManager.getString("game-start-timer3").replace("%rest%", String.valueOf(restMinutes))));
                    break;
                }
                // Two to five minutes and ten minutes share game-start-timer4, while one minute
                // has its own key.
                case 2:
                case 3:
                case 4:
                case 5:
                case 10: {
                    Bukkit.getScheduler().scheduleSyncDelayedTask(SGCore.instance, new MessageTask(game, MessageManager.getString("game-start-timer4").replace("%rest%", String.valueOf(restMinutes))));
                    break;
                }
            }
        }
        if (restSeconds < 1) {
            this.cancel();
        }
        } else {
        	// The game has left pre-game, so the countdown stops for good.
        	cancel();
        }
    }
}
