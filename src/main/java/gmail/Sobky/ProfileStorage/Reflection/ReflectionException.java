/*
 * Checked exception whose message is always the same fixed text, with no cause.
 */
package gmail.Sobky.ProfileStorage.Reflection;

public class ReflectionException extends Exception {

    public ReflectionException() {
        super("&cRequired method cannot be used on this server! Plugin won't work correctly!");
    }
}
