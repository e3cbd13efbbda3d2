/*
 * On each player join, reads the player's texture and signature, then asynchronously looks up the
 * stored nick for their UUID in the ProfileStorage table. A missing row leads to an insert. An
 * existing row gets its texture and signature refreshed. If the stored nick differs from the
 * current name, the nick is also updated and the rename is logged once that write finishes.
 * Reflection failures are only logged, and no storage call is made.
 */
package gmail.Sobky.ProfileStorage.Listeners;

import gmail.Sobky.ProfileStorage.GameProfile.GameProfileManager;
import gmail.Sobky.ProfileStorage.ProfileStorage;
import gmail.Sobky.ProfileStorage.Utilities;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class BasicListeners implements Listener {

    @EventHandler
    public void joinPlayer(PlayerJoinEvent event) {

        Player player = event.getPlayer();

        try {

            GameProfileManager GPM = new GameProfileManager(player);

            ProfileStorage.getInstance().getStorage().withStringValue("ProfileStorage", "Nick", "UUID", player.getUniqueId().toString(), result -> {

                // A null result means no row matched this UUID, and it is also what a failed query
                // yields, because withStringValue's default is null.
                if (result == null) {

                    ProfileStorage.getInstance().getStorage().createField("ProfileStorage", player.getUniqueId().toString(), player.getName(), GPM.getTexture(), GPM.getSignature(), nullResult -> {});

                } else {

                    ProfileStorage.getInstance().getStorage().updateFields("ProfileStorage", "Texture", GPM.getTexture(), "Signature", GPM.getSignature(), "UUID", player.getUniqueId().toString(), nullResult -> {});

                    // When the name is unchanged the method stops after the skin refresh, so the
                    // rename message is logged only for a real name change.
                    if (result.equals(player.getName())) return;

                    ProfileStorage.getInstance().getStorage().updateFields("ProfileStorage", "Nick", player.getName(), "UUID", player.getUniqueId().toString(), nullResult -> Utilities.printLogMessage("&7Player &a{player} &7has changed name! Previous name &6\u00BB &a{oldName}".replace("{player}", player.getName()).replace("{oldName}", (String) result)));

                }

            });

        } catch (Exception e) {
            Utilities.printLogMessage(e.getMessage());
        }
    }
}
