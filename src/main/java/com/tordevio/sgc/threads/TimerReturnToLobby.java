/*
 * Counts down to finalTime while the game is in its end phase. On every matching second or minute
 * it queues the same red "<winner> won!" line through MessageTask on the main server thread. The
 * task cancels itself once under a second remains or once the game has left its end phase.
 */
package com.tordevio.sgc.threads;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.game.Game;

import java.util.TimerTask;

import org.bukkit.Bukkit;

public class TimerReturnToLobby extends TimerTask {
	private final Game game;
    private final long finalTime;
    
    public TimerReturnToLobby(Game game, long finalTime) {
        this.game = game;
        this.finalTime = finalTime;
    }
    
    @Override
    public void run() {
        if (this.game.isGameInEnd()) {
            final long restMilli = this.finalTime - System.currentTimeMillis();
            // Truncation means 4,900 ms left gives 4, and a negative remainder above minus one
            // second gives 0.
            final int restSeconds = (int)(restMilli / 1000L);
            final int restMinutes = restSeconds / 60;
        
        if (restMinutes < 1) {
            switch (restSeconds) {
            	case 0: {
            		// No branch shows the time left, and each posts the winner line read from
            		// getWinner() at that moment.
            		Bukkit.getScheduler().scheduleSyncDelayedTask(SGCore.instance, new MessageTask(game, "§c" + this.game.getWinner() + " won!"));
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
                    // This skip compares against getPreDeathmatchTime(). With a setting of 10, the
                    // run at restSeconds 9 stays silent.
                    if (this.game.getSettings().getPreDeathmatchTime() == restSeconds + 1) {
                        break;
                    }
                    Bukkit.getScheduler().scheduleSyncDelayedTask(SGCore.instance, new MessageTask(game, "§c" + this.game.getWinner() + " won!"));
                    break;
            }
        } else {
            // From a minute up, each whole minute left is announced once.
            switch (restSeconds % 60 == 0 ? restMinutes : 0) {
                // One minute, and the listed larger minute counts, all post the same winner line.
                case 1: {
                    Bukkit.getScheduler().scheduleSyncDelayedTask(SGCore.instance, new MessageTask(game, "§c" + this.game.getWinner() + " won!"));
                    break;
                }
                case 5:
                case 10:
                case 15:
                case 20:
                case 25:
                case 30:
                case 45: {
                    Bukkit.getScheduler().scheduleSyncDelayedTask(SGCore.instance, new MessageTask(game, "§c" + this.game.getWinner() + " won!"));
                    break;
                }
            }
        }
        // This check comes after the announcement, so the last message is queued before the task
        // stops.
        if (restSeconds < 1) {
            this.cancel();
        }
        } else {
        	cancel();
        }
    }
}
