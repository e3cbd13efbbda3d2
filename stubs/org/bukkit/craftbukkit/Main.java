// Stand-in for CraftBukkit's start: loads ProfileStorage and runs console commands on the main thread.
package org.bukkit.craftbukkit;

import gmail.Sobky.ProfileStorage.API.ProfileAPI;
import gmail.Sobky.ProfileStorage.API.ProfileAPICallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.UUID;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.plugin.java.JavaPlugin;

public class Main {

    private static final String USAGE = "Commands: join <name> <uuid> <texture> <signature>, nick <uuid>, uuid <name>, skull <name>, stop";

    /**
     * Ignores args, which CraftBukkit's Main parses as server options, and starts no game server:
     * it loads this one plugin from the plugins folder and reads commands from standard input.
     */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer();
        JavaPlugin plugin = server.loadPlugin(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; server.getPluginManager().isPluginEnabled(plugin) && (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split("\\s+");
            server.getScheduler().runTask(null, () -> dispatch(server, words));
            // One command at a time, as typed: the next waits for the work that this one started
            server.getScheduler().awaitIdle();
        }
        server.shutdown();
    }

    private static void dispatch(CraftServer server, String[] words) {
        ProfileAPICallback<Object> print = new ProfileAPICallback<Object>() {
            @Override
            public void onComplete(Object profile) {
                System.out.println(String.join(" ", words) + ": " + profile);
            }

            @Override
            public void onFailure(String message) {
                System.out.println(String.join(" ", words) + ": " + message);
            }
        };
        if (words.length != (words[0].equals("join") ? 5 : 2)) {
            System.out.println(USAGE);
        } else if (words[0].equals("join")) {
            try {
                server.join(words[1], UUID.fromString(words[2]), words[3], words[4]);
            } catch (IllegalArgumentException e) {
                System.out.println("Invalid UUID: " + words[2]);
            }
        } else if (words[0].equals("nick")) {
            ProfileAPI.withNickValue(words[1], print);
        } else if (words[0].equals("uuid")) {
            ProfileAPI.withUUIDValue(words[1], print);
        } else if (words[0].equals("skull")) {
            ProfileAPI.applySkullData(words[1], print);
        } else {
            System.out.println(USAGE);
        }
    }
}
