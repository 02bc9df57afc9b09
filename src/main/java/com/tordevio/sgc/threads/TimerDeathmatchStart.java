/*
 * Counts down to finalTime, a System.currentTimeMillis() instant, while the game is in survival,
 * and posts countdown messages through MessageTask on the main server thread. Each run works out
 * the whole seconds left and matches exact values, so a message goes out only on runs that land on
 * one of them. The task cancels itself once under a second remains or once the game has left
 * survival.
 */
package com.tordevio.sgc.threads;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.game.Game;
import com.tordevio.sgc.managers.MessageManager;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class TimerDeathmatchStart extends TimerTask {
    private final Game game;
    private final long finalTime;
    
    public TimerDeathmatchStart(Game game, long finalTime) {
        this.game = game;
        this.finalTime = finalTime;
    }
    
    @Override
    public void run() {
        if (this.game.isGameInSurvival()) {
            final long restMilli = this.finalTime - System.currentTimeMillis();
            // Division truncates toward zero, so 14,800 ms left gives 14, which is announced as
            // 15. Anything under a second, even a negative value, gives 0.
            final int restSeconds = (int)(restMilli / 1000L);
            final int restMinutes = restSeconds / 60;
            
        
        if (restMinutes < 1) {
            switch (restSeconds) {
            	// The last second uses the game-dmatch-timer key and is shown as 1.
            	case 0:{
            		Bukkit.getScheduler().scheduleSyncDelayedTask(SGCore.instance, new MessageTask(game, MessageManager.getString("game-dmatch-timer").replace("%rest%", String.valueOf(restSeconds + 1))));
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
                    // The count equal to getPreDeathmatchTime() is skipped. With a setting of 10,
                    // the run at restSeconds 9 that would show 10 stays silent.
                    if (this.game.getSettings().getPreDeathmatchTime() == restSeconds + 1) {
                        break;
                    }
                    Bukkit.getScheduler().scheduleSyncDelayedTask(SGCore.instance, new MessageTask(game, MessageManager.getString("game-dmatch-timer2").replace("%rest%", String.valueOf(restSeconds + 1))));
                    break;
            }
        } else {
            // From a minute up, each whole minute left is announced once.
            switch (restSeconds % 60 == 0 ? restMinutes : 0) {
                // A single minute uses game-dmatch-timer3, and the listed larger minute counts
                // share game-dmatch-timer4.
                case 1: {
                    Bukkit.getScheduler().scheduleSyncDelayedTask(SGCore.instance, new MessageTask(game, MessageManager.getString("game-dmatch-timer3").replace("%rest%", String.valueOf(restMinutes))));
                    break;
                }
                case 5:
                case 10:
                case 15:
                case 20:
                case 25:
                case 30:
                case 45: {
                    Bukkit.getScheduler().scheduleSyncDelayedTask(SGCore.instance, new MessageTask(game, MessageManager.getString("game-dmatch-timer4").replace("%rest%", String.valueOf(restMinutes))));
                    break;
                }
            }
        }
        // This check comes after the announcement, so the final second's message is queued before
        // the task stops.
        if (restSeconds < 1) {
            this.cancel();
        }
        } else {
            cancel();
        }
    }
}
