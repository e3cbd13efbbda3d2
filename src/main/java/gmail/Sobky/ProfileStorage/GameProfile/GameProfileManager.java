/*
 * Reads the textures property from a connected player's profile by reflection on the server
 * implementation. The player is cast to the CraftPlayer class, its handle's getProfile is invoked,
 * and the first textures property's value and signature are kept for the two getters. A null class
 * lookup, or any failure during the reflective calls, surfaces from the constructor as
 * ReflectionException.
 */
package gmail.Sobky.ProfileStorage.GameProfile;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import gmail.Sobky.ProfileStorage.Reflection.Reflection;
import gmail.Sobky.ProfileStorage.Reflection.ReflectionException;

import org.bukkit.entity.Player;

/**
 * Reads the texture and signature from the player's game profile.
 */
public class GameProfileManager extends Reflection {

    private String texture;
    private String signature;

    public GameProfileManager(Player player) throws ReflectionException {
        Class CraftPlayer = getOBCClass("entity.CraftPlayer");

        if (CraftPlayer == null) throw new ReflectionException();

        Object CraftPlayerCast = CraftPlayer.cast(player);

        try {

            Object EntityPlayer = CraftPlayer.getMethod("getHandle").invoke(CraftPlayerCast);

            GameProfile GP = (GameProfile) EntityPlayer.getClass().getMethod("getProfile").invoke(EntityPlayer);

            // Only the first textures property is used; if the profile has none, next() throws
            // NoSuchElementException, which the catch below turns into ReflectionException.
            Property property = GP.getProperties().get("textures").iterator().next();

            this.texture = property.getValue();
            this.signature = property.getSignature();

        } catch (Exception e) {
            throw new ReflectionException();
        }
    }

    public String getTexture() {
        return texture;
    }

    public String getSignature() {
        return signature;
    }
}
