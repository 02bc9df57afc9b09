// Stand-in for the Bukkit API: hands each event to the @EventHandler methods that take it, in priority order.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found here, while Bukkit also registers declared non-public
		// handler methods of the listener class.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler == null || method.getParameterTypes().length != 1) {
				continue;
			}
			int at = handlers.size();
			while (at > 0 && ((EventHandler) handlers.get(at - 1)[2]).priority().compareTo(handler.priority()) > 0) {
				at--;
			}
			handlers.add(at, new Object[] { listener, method, handler });
		}
	}

	public void callEvent(Event event) {
		for (Object[] handler : new ArrayList<Object[]>(handlers)) {
			Method method = (Method) handler[1];
			if (!method.getParameterTypes()[0].isInstance(event)) {
				continue;
			}
			try {
				method.invoke(handler[0], event);
			} catch (InvocationTargetException e) {
				Bukkit.getServer().report("Could not pass " + event.getClass().getSimpleName() + " to " + method, e.getCause());
			} catch (IllegalAccessException e) {
				Bukkit.getServer().report("Could not pass " + event.getClass().getSimpleName() + " to " + method, e);
			}
		}
	}
}
