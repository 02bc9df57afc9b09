// Stand-in for the Bukkit API: sync tasks, handed in from any thread, run on the server's main thread.
package org.bukkit.scheduler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<Runnable>();
	private int lastId;

	public synchronized int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
		tasks.add(task);
		return ++lastId;
	}

	/** Called on the main thread: runs the tasks waiting and those handed in until the deadline (epoch millis). */
	public void runTasksUntil(long deadline) throws InterruptedException {
		while (true) {
			long left = deadline - System.currentTimeMillis();
			Runnable task = left > 0 ? tasks.poll(left, TimeUnit.MILLISECONDS) : tasks.poll();
			if (task == null) {
				return;
			}
			try {
				task.run();
			} catch (RuntimeException e) {
				Bukkit.getServer().report("Task " + task + " failed", e);
			}
		}
	}
}
