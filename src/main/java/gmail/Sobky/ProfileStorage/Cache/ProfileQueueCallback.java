package gmail.Sobky.ProfileStorage.Cache;

/**
 * Used for giving data to waiting thread when records of ProfileCacheData will load all data
 */

public interface ProfileQueueCallback {

	/**
	 * 
	 * @param data will be returned to this thread
	 */
	void onClear(ProfileCacheData data);

}
