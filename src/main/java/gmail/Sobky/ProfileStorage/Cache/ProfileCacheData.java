package gmail.Sobky.ProfileStorage.Cache;

import gmail.Sobky.ProfileStorage.Enums.ProfileFormat;
import gmail.Sobky.ProfileStorage.ProfileStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Straight data container class
 */

public class ProfileCacheData implements Comparable<ProfileCacheData> {

	private UUID uuid;
	private String nick;
	private String texture;
	private String signature;

	// Queue for waiting thready
	private List<ProfileQueueCallback> PQC = new ArrayList<>();
	/**
	 * Counts the finished texture and signature reads; 2 means fully loaded.
	 */
	private int partLoadCount;

	/**
	 * Initialize ProfileCacheData if this nick is not in this object
	 * @param nick to store
	 */
	public ProfileCacheData(String nick) {
		this.nick = nick;
	}

	/**
	 * Initialize ProfileCacheData and after that loading all important values
	 * @param profile value
	 * @param format how to recognize and load values
	 */
	
	public ProfileCacheData(String profile, ProfileFormat format) {
		if (format == ProfileFormat.NICK) {
			nick = profile;
			preUUIDLoad();
		} else {
			// Throws IllegalArgumentException if the string is not a valid UUID.
			uuid = UUID.fromString(profile);
			preNickLoad();
		}
	}

	/**
	 * UUID will be loaded from database
	 */
	private void preUUIDLoad() {
		ProfileStorage.getInstance().getStorage().withStringValue("ProfileStorage", "UUID", "Nick", nick, i ->
		{
			// A null result means the profile is unknown. Waiting callbacks are run, and the entry
			// is then removed from the cache.
			if (i == null) {
				// This data has no reason to stay in cache
				forcedClearQueue();
				return;
			}

			uuid = UUID.fromString((String) i);
			ProfileStorage.getInstance().getPCache().sort();
			load();
		});
	}

	/**
	 * Nick will be loaded from database
	 */
	
	private void preNickLoad() {
		ProfileStorage.getInstance().getStorage().withStringValue("ProfileStorage", "Nick", "UUID", uuid.toString(),
				i ->
				{
					if (i == null) {
						// This data has no reason to stay in cache
						forcedClearQueue();
						return;
					}

					nick = (String) i;
					load();
				});
	}

	/**
	 * All values which we want to pare will be loaded from database
	 */
	private void load() 
	{
		// The two reads complete independently; whichever finishes second brings the count to 2.
		ProfileStorage.getInstance().getStorage().withStringValue("ProfileStorage", "Texture", "UUID", uuid.toString(),
				i -> { texture = (String) i; newPartLoaded(); });
		ProfileStorage.getInstance().getStorage().withStringValue("ProfileStorage", "Signature", "UUID", uuid.toString(),
				i -> { signature = (String) i; newPartLoaded(); });
	}

	/**
	 * Increases part load by one and check if all part were loaded
	 */
	
	private synchronized void newPartLoaded() {
		// Synchronized so two reads finishing at once cannot both skip the check for 2.
		partLoadCount++;

		if (partLoadCount == 2) {
			clearQueue();
		}
	}

	/**
	 * return true if all part were loaded
	 * @return data loaded or not
	 */
	
	public synchronized boolean isLoaded() {
		return partLoadCount == 2;
	}

	/**
	 * When data was not loaded, this data will wait untill loading process is done
	 * This will add callback for waiting thread
	 * @param callback waiting thread
	 */
	
	public void newQueueItem(ProfileQueueCallback callback) {
		PQC.add(callback);
	}

	/**
	 * When load process is done, all waiting threads will be call onClear method
	 */
	
	public void clearQueue() {
		for (ProfileQueueCallback callback : PQC) {
			callback.onClear(this);
		}

		PQC.clear();
		// After this the queue is null, so newQueueItem is only usable before loading completes or
		// fails.
		PQC = null;
	}

	private void forcedClearQueue() {
		clearQueue();

		ProfileStorage.getInstance().getPCache().delCacheData(this);
	}

	public String getUUID() {
		return uuid != null ? uuid.toString() : null;
	}

	public String getNick() {
		return nick;
	}

	public String getTexture() {
		return texture;
	}

	public String getSignature() {
		return signature;
	}

	@Override
	public int compareTo(ProfileCacheData other) {
		// Nick order is the order the cache's binary search relies on.
		return nick.compareTo(other.getNick());
	}

}
