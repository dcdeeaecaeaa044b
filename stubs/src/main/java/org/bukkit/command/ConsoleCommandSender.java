package org.bukkit.command;

/**
 * Stand-in for Bukkit's server console: prints each message as a line.
 */
public class ConsoleCommandSender {

    public void sendMessage(String message) {
        System.out.println(message);
    }
}
