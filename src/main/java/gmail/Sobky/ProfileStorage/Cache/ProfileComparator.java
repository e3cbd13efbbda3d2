package gmail.Sobky.ProfileStorage.Cache;

import java.util.Comparator;

/**
 * Used for sorting ProfileCacheData by nicks
 */

public class ProfileComparator implements Comparator<ProfileCacheData> 
{
	/**
	 * Comparing of data
	 */
	
	@Override
	public int compare(ProfileCacheData current, ProfileCacheData prev) {
		// Null nicks sort last; case counts, so "Steve" sorts before "alex".
		return Comparator.nullsLast(String::compareTo).compare(current.getNick(), prev.getNick());
	}


}
