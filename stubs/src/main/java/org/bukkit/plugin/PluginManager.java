// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
// Event dispatch: @EventHandler methods, private ones too, in priority order; a handler gets every
// event of its parameter's class or a subclass; a handler's exception is printed and dispatch goes on.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    private static class Handler {
        final Listener listener;
        final Method method;
        final int priority;

        Handler(Listener listener, Method method) {
            this.listener = listener;
            this.method = method;
            this.priority = method.getAnnotation(EventHandler.class).priority().ordinal();
        }
    }

    public void addPlugin(Plugin plugin) { plugins.add(plugin); }

    public Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }

    public Plugin getPlugin(String name) {
        for (Plugin plugin : plugins) {
            if (plugin.getName().equalsIgnoreCase(name)) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * The plugin argument is ignored; Bukkit throws when the plugin is not enabled.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only methods declared on the listener's own class; Bukkit also registers inherited
        // public handlers.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new Handler(listener, method));
            }
        }
        handlers.sort(Comparator.comparingInt(handler -> handler.priority));
    }

    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            // ignoreCancelled is not checked; Bukkit skips such handlers for a cancelled event.
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException e) {
                    Bukkit.getServer().print("[error] Could not pass " + event.getEventName() + " to "
                            + handler.listener.getClass().getSimpleName() + ": " + e.getCause());
                    e.getCause().printStackTrace();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
