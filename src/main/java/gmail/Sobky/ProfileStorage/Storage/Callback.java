/*
 * Receives the result of an asynchronous Storage operation once it is rescheduled onto the main
 * server thread.
 */
package gmail.Sobky.ProfileStorage.Storage;

/**
 * Lambda class.
 */
public interface Callback<T> {

    void onSuccess(T result);

}
