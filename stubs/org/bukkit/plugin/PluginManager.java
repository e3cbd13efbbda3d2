// Stand-in for Bukkit's PluginManager: enables and disables plugins and calls their event handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private final Set<Plugin> enabled = new LinkedHashSet<>();
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Calls onEnable again for a plugin already enabled; Bukkit skips it.
     */
    public void enablePlugin(Plugin plugin) {
        enabled.add(plugin);
        plugin.onEnable();
    }

    public void disablePlugin(Plugin plugin) {
        if (enabled.remove(plugin)) plugin.onDisable();
    }

    public void disablePlugins() {
        for (Plugin plugin : new ArrayList<>(enabled)) disablePlugin(plugin);
    }

    public boolean isPluginEnabled(Plugin plugin) {
        return enabled.contains(plugin);
    }

    /**
     * Ignores the plugin, so its listeners are still called after it is disabled; Bukkit
     * unregisters them.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    public void callEvent(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1 || !method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
