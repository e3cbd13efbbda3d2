package gmail.Sobky.ProfileStorage.API;

/**
 * Used for inteligent way how to getting values
 * @param <T> type of object
 */

public interface ProfileAPICallback<T> {
	
	/**
	 * Complete
	 * @param profile your type of object
	 */
	
	 void onComplete(T profile);
	 
	 /**
	  * Failure
	  * @param message with information about reason of failure
	  */
	 
	 void onFailure(String message);

}
