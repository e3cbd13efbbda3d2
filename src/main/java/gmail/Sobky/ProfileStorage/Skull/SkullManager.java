/*
 * Builds a player-head item that shows a given texture. The constructor wraps the texture string
 * in a textures property on a profile with a random UUID and no name. getSkullItem writes that
 * profile into the skull meta's private profile field by reflection. If the reflective write
 * fails, a plain head without the texture is returned instead.
 */
package gmail.Sobky.ProfileStorage.Skull;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;

import java.lang.reflect.Field;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class SkullManager {

    private GameProfile GP;

    public SkullManager(String texture) {
        this.GP = new GameProfile(UUID.randomUUID(), null);
        PropertyMap propertyMap = GP.getProperties();
        propertyMap.put("textures", new Property("textures", texture));
    }

    public ItemStack getSkullItem() {

        ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta skullMeta = (SkullMeta) item.getItemMeta();

        try {

            Field profile = skullMeta.getClass().getDeclaredField("profile");
            profile.setAccessible(true);
            profile.set(skullMeta, this.GP);
            profile.setAccessible(false);

            item.setItemMeta(skullMeta);

            return item;

        } catch (Exception e) {
            return new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        }
    }
}
