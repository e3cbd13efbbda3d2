package gmail.Sobky.ProfileStorage.Cache;

import gmail.Sobky.ProfileStorage.Enums.ProfileFormat;
import gmail.Sobky.ProfileStorage.ProfileStorage;
import gmail.Sobky.ProfileStorage.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Contains data of all cached profiles
 */

public class ProfileCache {

	private int maxSize;
	/**
	 * getByNick uses a binary search, so this list must stay sorted in nick order for nick lookups
	 * to work.
	 */
	private List<ProfileCacheData> PCD = new ArrayList<>();

	public ProfileCache() 
	{
		maxSize = ProfileStorage.getInstance().getConfig().getInt("ProfileCacheSize");

		Utilities.printLogMessage("&9ProfileCache");
		Utilities.printLogMessage("  &7Able to store &a{size} &7items of ProfileData in the same time".replace("{size}", maxSize + ""));
	}

	/**
	 * Finding out what type of string is and get ProfileCacheData by them
	 * @param profile which we want to find
	 * @return found ProfileCacheData
	 */
	
	public ProfileCacheData getCacheData(String profile) {
		// Nicks accepted by the API are at most 16 characters, while a hyphenated UUID has 36, so
		// length alone picks the lookup.
		return profile.length() > 16 ? getByUUID(profile) : getByNick(profile);
	}

	/**
	 * Finding ProfileCacheData by Nick
	 * @param nick which we want to find
	 * @return ProfileCacheData if was found otherwise null
	 */
	
	private ProfileCacheData getByNick(String nick) {
		try {
			// A miss gives a negative index and get throws. That exception, like any other raised
			// here, yields null.
			return PCD.get(Collections.binarySearch(PCD, new ProfileCacheData(nick)));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Finding ProfileCacheData by UUID
	 * @param uuid which we want to find
	 * @return ProfileCacheData if was found otherwise null
	 */
	
	private ProfileCacheData getByUUID(String uuid) {
		// This is a linear scan because the list is ordered by nick, not by UUID.
		for (ProfileCacheData PCD : this.PCD) {
			// Entries created by nick have no UUID until it is loaded
			if (uuid.equals(PCD.getUUID()))
				return PCD;
		}

		return null;
	}

	/**
	 * Creating new ProfileCacheData
	 * @param profile which we want to add
	 * @param format how to recognize it
	 * @return new ProfileCacheData
	 */
	
	public ProfileCacheData newCacheData(String profile, ProfileFormat format) {
		ProfileCacheData newPCD = new ProfileCacheData(profile, format);
		PCD.add(newPCD);
		// Once the size passes maxSize, the entry at index 0 is dropped.
		if (PCD.size() > maxSize)
			PCD.remove(0);

		// Nick entries are sorted in at once so getByNick can find them before loading ends.
		if (format == ProfileFormat.NICK)
			sort();

		return newPCD;
	}

	/**
	 * Deleting of ProfileCacheData
	 * @param PCD to delete
	 */
	
	public void delCacheData(ProfileCacheData PCD) {
		this.PCD.remove(PCD);
	}

	/**
	 * Used for sorting ProfileCacheDatas by values in nicks from a to z
	 */
	
	public void sort() {
		Collections.sort(PCD, new ProfileComparator());
	}

	/**
	 * Method using when plugin is going to disable
	 */
	
	public void clear() {
		PCD.clear();
		
		Utilities.printLogMessage("&9ProfileCache");
		Utilities.printLogMessage("  &7Cleared");
	}
}
