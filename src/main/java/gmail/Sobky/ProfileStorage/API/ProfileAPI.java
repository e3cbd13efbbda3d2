package gmail.Sobky.ProfileStorage.API;

import gmail.Sobky.ProfileStorage.Cache.ProfileCacheData;
import gmail.Sobky.ProfileStorage.Enums.ProfileFormat;
import gmail.Sobky.ProfileStorage.ProfileStorage;
import gmail.Sobky.ProfileStorage.Utilities;

/**
 * Used for communication between plugin and ProfileStorage
 */

public class ProfileAPI {
	
	/**
	 * Getting nick by uuid
	 * @param uuid what in database we will try to find
	 * @param callback giving nick to plugin
	 */
	
	public static void withNickValue(String uuid, ProfileAPICallback callback) 
	{
		// The input is lowercased first, so uppercase hex also passes. Only hyphenated UUIDs with
		// version digit 3 or 4 and variant digit 8, 9, a or b are accepted.
		if(!uuid.toLowerCase().matches("[0-9a-f]{8}-[0-9a-f]{4}-[34][0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}")){
			callback.onFailure("Invalid UUID format!");
			return;
		}
		ProfileCacheData PCD = ProfileStorage.getInstance().getPCache().getCacheData(uuid);
		if(PCD == null) {
			// A cache miss creates the entry, and the entry starts its database lookups right
			// away.
			PCD = ProfileStorage.getInstance().getPCache().newCacheData(uuid, ProfileFormat.UUID);
		}
		
		// Until both the texture and signature reads finish, the callback waits in the entry's
		// queue. The queue also runs when the lookup finds nothing; the nick is then still null,
		// so that case reports failure.
		if(!PCD.isLoaded()) {
			PCD.newQueueItem(i -> {
				if(i.getNick() == null)
					callback.onFailure("Request failed! User was not found!");
				else
					callback.onComplete(i.getNick());
			});
			return;
		}
			
		callback.onComplete(PCD.getNick());
	}
	
	/**
	 * Getting uuid by nick
	 * @param nick what in database we will try to find
	 * @param callback giving uuid to plugin
	 */
	
	public static void withUUIDValue(String nick, ProfileAPICallback callback) {
		if(!nick.matches("[0-9a-zA-Z_]{3,16}")){
			callback.onFailure("Invalid Nick format!");
			return;
		}
		ProfileCacheData PCD = ProfileStorage.getInstance().getPCache().getCacheData(nick);
		if(PCD == null) {
			PCD = ProfileStorage.getInstance().getPCache().newCacheData(nick, ProfileFormat.NICK);
		}
		
		if(!PCD.isLoaded()) {
			// For a nick entry the nick is always set, so a null UUID here means the nick lookup
			// found no row.
			PCD.newQueueItem(i -> {
				if(i.getUUID() == null)
					callback.onFailure("Request failed! User was not found!");
				else
					callback.onComplete(i.getUUID());
			});
			return;
		}
		
		callback.onComplete(PCD.getUUID());
	}
	
	/**
	 * Getting skull item by nick
	 * @param nick what in database we will try to find
	 * @param callback giving skull item to plugin
	 */
	
	public static void applySkullData(String nick, ProfileAPICallback callback) {
		if(!nick.matches("[0-9a-zA-Z_]{3,16}")){
			callback.onFailure("Invalid Nick format!");
			return;
		}
		ProfileCacheData PCD = ProfileStorage.getInstance().getPCache().getCacheData(nick);
		if(PCD == null) {
			PCD = ProfileStorage.getInstance().getPCache().newCacheData(nick, ProfileFormat.NICK);
		}
		
		if(!PCD.isLoaded()) {
			PCD.newQueueItem(i -> Utilities.setSkullData(i, callback));
			return;
		}
		
		// A loaded entry can still hold a null texture, because the texture read stores whatever
		// the database returned.
		if(PCD.getTexture() == null) {
			callback.onFailure("Texture of Nick {nick} was not found!".replace("{nick}", nick));
			return;
		}

		Utilities.setSkullData(PCD, callback);
	}
	
}
