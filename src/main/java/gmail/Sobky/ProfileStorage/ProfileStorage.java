/*
 * Bukkit plugin entry point. On enable it registers itself as a static singleton, writes the
 * default config, detects the server version and builds a database Storage from the config.
 * Listeners and the profile cache are created only when both version and storage were set;
 * otherwise the plugin disables itself. On disable it clears the cache and closes storage, each
 * behind a null check because a failed enable leaves them unset. Other classes reach storage and
 * cache through getInstance.
 */
package gmail.Sobky.ProfileStorage;

import gmail.Sobky.ProfileStorage.Cache.ProfileCache;
import gmail.Sobky.ProfileStorage.Enums.SQLType;
import gmail.Sobky.ProfileStorage.Enums.Version;
import gmail.Sobky.ProfileStorage.Listeners.BasicListeners;
import gmail.Sobky.ProfileStorage.Storage.Storage;

import java.io.File;
import java.sql.DriverManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class ProfileStorage extends JavaPlugin {
	
	private static ProfileStorage instance;
	private Version version;
	private Storage storage;
	private ProfileCache PCache;
	
	@Override
	public void onEnable() {
		
		// Assigned first because Utilities.printLogMessage, used just below, looks up the name and
		// console through getInstance.
		instance = this;
		
		Utilities.printLogMessage("&2- &7- &2- &7- &2- &7- &2- &7- &6Loading &7- &2- &7- &2- &7- &2- &7- &2-");
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		
		loadVersion();
		loadStorage();
		
		// Version stays null when valueOf throws; storage stays null for an unknown Storage.Type
		// or an unchanged MySQL user.
		if(version != null && storage != null) {
			getServer().getPluginManager().registerEvents(new BasicListeners(), this);
			PCache = new ProfileCache();
			Utilities.printLogMessage("&2- &7- &2- &7- &2- &6Successfully loaded &2- &7- &2- &7- &2-");
		}else {
			Utilities.printLogMessage("&2- &7- &2- &7- &2- &cLoading failed &2- &7- &2- &7- &2-");
			Bukkit.getPluginManager().disablePlugin(this);
		}
		
	}
	
	@Override
	public void onDisable() {
		
		Utilities.printLogMessage("&2- &7- &2- &7- &2- &7- &2- &7- &6Disabling &7- &2- &7- &2- &7- &2- &7- &2-");
		
		if(PCache != null)
			PCache.clear();
		
		if(storage != null)
			storage.close();
		
		Utilities.printLogMessage("&2- &7- &2- &7- &2- &6Successfully unloaded &2- &7- &2- &7- &2-");
		
	}
	
	public static ProfileStorage getInstance() {
		return instance;
	}
	
	private void loadStorage() 
	{
		switch(getConfig().getString("Storage.Type").toUpperCase()) 
		{
			case "MYSQL":
				
				// A user still equal to "NAME", in any case, counts as unconfigured and leaves
				// storage null.
				if(getConfig().getString("Storage.User").equalsIgnoreCase("NAME"))
					break;
				
				// The lambda reads the config each time it is invoked, so the connection settings
				// are taken at connect time.
				storage = new Storage(SQLType.MySQL, () -> DriverManager.getConnection(
						"jdbc:mysql://" + getConfig().getString("Storage.Host") + ":" + getConfig().getInt("Storage.Port") + "/" + getConfig().getString("Storage.Database") + "?autoReconnect=true&useSSL=false",
						getConfig().getString("Storage.User"),
						getConfig().getString("Storage.Password")));
				break;
			case "SQLITE":
				
				// The folder must exist before SQLite creates ProfileStorage.db inside it.
				new File(getInstance().getDataFolder(), "/Storage").mkdir();
				
				storage = new Storage(SQLType.SQLite, () -> DriverManager.getConnection(
						"jdbc:sqlite:" + new File(getInstance().getDataFolder(), "/Storage/ProfileStorage.db").getAbsolutePath()));
				break;
		}
	}
	
	public Storage getStorage() {
		return storage;
	}
	
	public Version getVersion() {
		return version;
	}
	
	public void loadVersion()
	{
		Utilities.printLogMessage("&9Version compatibility");
		try {
			// Takes the fourth dot-separated segment of the server class package, such as
			// "v1_X_RY" from "org.bukkit.craftbukkit.v1_X_RY"; a name with no matching Version
			// constant throws and leaves version null.
			version = Version.valueOf(Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3]);
			Utilities.printLogMessage("  &7Plugin is compatible with version &a{version}".replace("{version}", version.name()));
		}catch(IllegalArgumentException e) {
			Utilities.printLogMessage("  &cUnsupported version! Plugin cannot be loaded!");
		}
	}
	
	public ProfileCache getPCache() {
		return PCache;
	}
	
}
