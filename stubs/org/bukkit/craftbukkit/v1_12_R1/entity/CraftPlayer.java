// Stand-in for CraftBukkit's CraftPlayer.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer implements Player {

    private final EntityPlayer handle;

    /**
     * Makes its own handle; CraftBukkit's takes the server and an existing EntityPlayer.
     */
    public CraftPlayer(GameProfile profile) {
        this.handle = new EntityPlayer(profile);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return handle.getProfile().getName();
    }

    @Override
    public UUID getUniqueId() {
        return handle.getProfile().getId();
    }
}
