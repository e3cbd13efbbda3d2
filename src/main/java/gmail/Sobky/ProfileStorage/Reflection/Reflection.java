/*
 * Loads a CraftBukkit class from the package named by the plugin's server version.
 */
package gmail.Sobky.ProfileStorage.Reflection;

import gmail.Sobky.ProfileStorage.ProfileStorage;

/**
 * Finds classes of the running server's CraftBukkit version.
 */
public class Reflection {

    protected Class<?> getOBCClass(String name) {
        try {
            return Class.forName("org.bukkit.craftbukkit." + ProfileStorage.getInstance().getVersion().name() + "." + name);
        } catch (ClassNotFoundException e) {
            // A class missing for that version gives null, not an exception.
            return null;
        }
    }
}
