// Stand-in for CraftBukkit's server; its package names the server version that the plugin reads.
package org.bukkit.craftbukkit.v1_12_R1;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {

    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    public CraftServer() {
        Bukkit.setServer(this);
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /**
     * Loads the plugin that plugin.yml names, with its data folder in pluginsFolder, and enables it
     */
    public JavaPlugin loadPlugin(File pluginsFolder) throws Exception {
        Map<?, ?> description;
        try (InputStream in = getClass().getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        String name = (String) description.get("name");
        plugin.init(this, name, new File(pluginsFolder, name));
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    /**
     * A player whose game profile holds the given textures joins, on the main thread
     */
    public void join(String name, UUID uuid, String texture, String signature) {
        GameProfile profile = new GameProfile(uuid, name);
        profile.getProperties().put("textures", new Property("textures", texture, signature));
        scheduler.runTask(null, () -> pluginManager.callEvent(new PlayerJoinEvent(new CraftPlayer(profile))));
    }

    /**
     * Waits for the work under way, then disables the plugins and stops the threads
     */
    public void shutdown() throws InterruptedException {
        scheduler.awaitIdle();
        pluginManager.disablePlugins();
        scheduler.shutdown();
    }
}
