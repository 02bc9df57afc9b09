// Stand-in for the Bukkit API: an event that the plugin manager hands to listeners. A cancelled event still
// reaches the later handlers; the server acts on the flag once all have run.
package org.bukkit.event;

public class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
