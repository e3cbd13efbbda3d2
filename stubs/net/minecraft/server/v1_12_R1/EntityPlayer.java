// Stand-in for the Minecraft server's player entity.
package net.minecraft.server.v1_12_R1;

import com.mojang.authlib.GameProfile;

public class EntityPlayer {

    private final GameProfile profile;

    public EntityPlayer(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile getProfile() {
        return profile;
    }
}
