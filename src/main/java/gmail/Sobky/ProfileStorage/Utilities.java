package gmail.Sobky.ProfileStorage;

import gmail.Sobky.ProfileStorage.API.ProfileAPICallback;
import gmail.Sobky.ProfileStorage.Cache.ProfileCacheData;
import gmail.Sobky.ProfileStorage.Skull.SkullManager;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

/**
 * Contains usefull methods
 */

public class Utilities {
	
	/**
	 * Method will translate Alternate color codes
	 * @param message which will be translated
	 * @return translated message
	 */
	
	public static String colorMessage(String message)
	{
		// '&' is the code character used in every log string, as in "&7" or "&a".
		return ChatColor.translateAlternateColorCodes('&', message);
	}
	
	/**
	 * Getting stripped message
	 * @param message what will be stripped
	 * @return stripped message
	 */
	
	public static String stripColor(String message)
	{
		return ChatColor.stripColor(message);
	}
	
	/**
	 * Used for printing message to console
	 * @param message to print
	 */
	
	public static void printLogMessage(String message)
	{
		// Requires the plugin instance to be set; each line is prefixed in gray with the plugin
		// name.
		ProfileStorage.getInstance().getServer().getConsoleSender().sendMessage(colorMessage("&7[" + ProfileStorage.getInstance().getName() + "] " + message));
	}
	
	/**
	 * Used for giving you of skull item
	 * @param PCD what contains texture
	 * @param callback giving skullItem to plugin
	 */
	
	public static void setSkullData(ProfileCacheData PCD, ProfileAPICallback callback)
	{
		// The texture is passed on unchecked, and may be null when this runs from the load queue.
		ItemStack skull = new SkullManager(PCD.getTexture()).getSkullItem();
		callback.onComplete(skull);
	}

}
