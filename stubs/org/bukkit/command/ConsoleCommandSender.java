// Stand-in for Bukkit's ConsoleCommandSender: prints to standard output without color codes.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class ConsoleCommandSender {

    public void sendMessage(String message) {
        System.out.println(ChatColor.stripColor(message));
    }
}
