package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;

/**
 * Stand-in for the host server (no Bukkit server can be had here). Runs in the folder it is
 * started in, enables the plug-in that plugin.yml names, then reads console lines:
 * "join <player>", "chat <player> <message>" and "stop".
 */
public class StandInServer {

    /** Loads plugin.yml, creates its main class with a fresh plugin manager and enables it. */
    public static JavaPlugin start() throws ReflectiveOperationException {
        Bukkit.pluginManager = new PluginManager();
        PluginDescriptionFile description = new PluginDescriptionFile(StandInServer.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description);
        // Bukkit calls onLoad before onEnable; this stub goes straight to onEnable.
        plugin.onEnable();
        return plugin;
    }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = start();
        Map<String, Player> players = new HashMap<>();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = console.readLine()) != null && !line.trim().equals("stop")) {
            String[] words = line.trim().split(" ", 3);
            if (words[0].equals("join") && words.length == 2) {
                Player player = new Player(words[1]);
                players.put(player.getName(), player);
                Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
                Team team = player.getScoreboard().getEntryTeam(player.getName());
                System.out.println(player.getName() + " joined the game (team: " + (team == null ? "none" : team.getName())
                        + ", tab list: " + (team == null ? "" : team.getPrefix()) + player.getName() + ")");
            } else if (words[0].equals("chat") && words.length == 3 && players.containsKey(words[1])) {
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(players.get(words[1]), words[2]);
                Bukkit.getPluginManager().callEvent(event);
                // CraftBukkit fills the format with the player's display name; this stub uses the
                // name typed on the console.
                System.out.println(String.format(event.getFormat(), words[1], event.getMessage()));
            } else if (words[0].equals("chat") && words.length == 3) {
                System.out.println(words[1] + " has not joined the game");
            } else {
                System.out.println("Unknown command: " + line + " (join <player>, chat <player> <message>, stop)");
            }
        }
        plugin.onDisable();
    }
}
