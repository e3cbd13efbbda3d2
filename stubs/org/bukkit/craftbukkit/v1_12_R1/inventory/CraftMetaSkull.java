// Stand-in for CraftBukkit's skull meta: the plugin sets its profile field by reflection.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import com.mojang.authlib.GameProfile;

import org.bukkit.inventory.meta.SkullMeta;

public class CraftMetaSkull implements SkullMeta {

    private GameProfile profile;

    @Override
    public String toString() {
        return "SKULL_META{texture=" + (profile == null ? null : profile.getProperties().get("textures").iterator().next().getValue()) + "}";
    }
}
