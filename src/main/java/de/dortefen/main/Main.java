/*
 * Plugin entry point that writes the rank config, registers the chat and join listener, and builds
 * one scoreboard with a team for each rank. The scoreboard and the ten teams are public static
 * fields so the Events listener can put players into them. onEnable fixes the order: first the
 * config file is saved with its defaults, then the listener is created, then the teams take their
 * prefixes from the same values, and last a banner is printed to the console.
 */
package de.dortefen.main;

import de.dortefen.listener.Events;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Main extends JavaPlugin {

    /**
     * Created fresh in onscoreboard and given to every player on join and on each chat message.
     */
    public static Scoreboard scoreboard;

    /**
     * Each team is registered on the scoreboard under its rank name and carries that rank's
     * coloured prefix.
     */
    public static Team owner;
    public static Team cowner;
    public static Team admin;
    public static Team mod;
    public static Team supporter;
    public static Team builder;
    public static Team developer;
    public static Team youtuber;
    public static Team premium;
    public static Team spieler;

    /**
     * Loaded when the plugin object is constructed, before onEnable. If the file does not exist
     * yet, the configuration starts empty and config() fills it.
     */
    File file = new File("plugins//Prefix//config.yml");
    YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    @Override
    public void onEnable() {

        // config() writes the config file first: Events loads its own copy of it when register()
        // constructs it.
        config();
        register();
        onscoreboard();
        onMessage();

    }

    @Override
    public void onDisable() {

    }

    /**
     * Prints the name, version and author list from the plugin description to the console between
     * separator lines. getAuthors returns a list, so it prints in bracket form.
     */
    public void onMessage(){
        Bukkit.getConsoleSender().sendMessage("§7-------------------");
        Bukkit.getConsoleSender().sendMessage("§cName: §a" + getDescription().getName());
        Bukkit.getConsoleSender().sendMessage("§cVersion: §a" + getDescription().getVersion());
        Bukkit.getConsoleSender().sendMessage("§cAuthor: §a" + getDescription().getAuthors());
        Bukkit.getConsoleSender().sendMessage("§7-------------------");
    }

    /**
     * The new Events instance made here reads the config file at this moment, which is why
     * config() must run first.
     */
    public void register(){
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new Events(), this);
    }

    /**
     * Sets defaults for every rank under three sections: the prefix with '&' colour codes, a
     * Boolean switch, and the PermissionsEx group name to match.
     */
    public void config(){
        // Prefix-Name
        cfg.addDefault("Rang.Prefix-Name.Owner", "&4Owner | ");
        cfg.addDefault("Rang.Prefix-Name.Co-Owner", "&4Co-Owner | ");
        cfg.addDefault("Rang.Prefix-Name.Admin", "&4Admin | ");
        cfg.addDefault("Rang.Prefix-Name.Mod", "&cMod | ");
        cfg.addDefault("Rang.Prefix-Name.Supporter", "&1Sup | ");
        cfg.addDefault("Rang.Prefix-Name.Builder", "&9Builder | ");
        cfg.addDefault("Rang.Prefix-Name.Developer", "&bDev | ");
        cfg.addDefault("Rang.Prefix-Name.YouTuber", "&5YouTuber | ");
        cfg.addDefault("Rang.Prefix-Name.Premium", "&6Premium | ");
        cfg.addDefault("Rang.Prefix-Name.Spieler", "&aSpieler | ");

        // Boolean
        cfg.addDefault("Rang.Boolean.Owner", Boolean.FALSE);
        cfg.addDefault("Rang.Boolean.Co-Owner", Boolean.FALSE);
        cfg.addDefault("Rang.Boolean.Admin", Boolean.TRUE);
        cfg.addDefault("Rang.Boolean.Mod", Boolean.TRUE);
        cfg.addDefault("Rang.Boolean.Supporter", Boolean.TRUE);
        cfg.addDefault("Rang.Boolean.Builder", Boolean.TRUE);
        cfg.addDefault("Rang.Boolean.Developer", Boolean.TRUE);
        cfg.addDefault("Rang.Boolean.YouTuber", Boolean.TRUE);
        cfg.addDefault("Rang.Boolean.Premium", Boolean.TRUE);
        cfg.addDefault("Rang.Boolean.Spieler", Boolean.TRUE);

        // Group-Name
        cfg.addDefault("Rang.Group-Name.Owner", "Owner");
        cfg.addDefault("Rang.Group-Name.Co-Owner", "Co-Owner");
        cfg.addDefault("Rang.Group-Name.Admin", "Admin");
        cfg.addDefault("Rang.Group-Name.Mod", "Mod");
        cfg.addDefault("Rang.Group-Name.Supporter", "Supporter");
        cfg.addDefault("Rang.Group-Name.Builder", "Builder");
        cfg.addDefault("Rang.Group-Name.Developer", "Developer");
        cfg.addDefault("Rang.Group-Name.YouTuber", "YouTuber");
        cfg.addDefault("Rang.Group-Name.Premium", "Premium");
        cfg.addDefault("Rang.Group-Name.Spieler", "Spieler");

        // copyDefaults(true) copies any default whose key is missing into the real values. save
        // then writes these out, and values an admin already set stay unchanged.
        cfg.options().copyDefaults(true);
        try {
            cfg.save(file);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a new scoreboard, registers the ten rank teams on it, then sets each team's prefix
     * from the config.
     */
    public void onscoreboard(){
        scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();

        // A team is registered only while its static field is still null.
        if (owner == null){
            owner = scoreboard.registerNewTeam("Owner");
        }
        if (cowner == null){
            cowner = scoreboard.registerNewTeam("Co-Owner");
        }
        if (admin == null){
            admin = scoreboard.registerNewTeam("Admin");
        }
        if (mod == null){
            mod = scoreboard.registerNewTeam("Mod");
        }
        if (supporter == null){
            supporter = scoreboard.registerNewTeam("Supporter");
        }
        if (builder == null){
            builder = scoreboard.registerNewTeam("Builder");
        }
        if (developer == null){
            developer = scoreboard.registerNewTeam("Developer");
        }
        if (youtuber == null){
            youtuber = scoreboard.registerNewTeam("YouTuber");
        }
        if (premium == null){
            premium = scoreboard.registerNewTeam("Premium");
        }
        if (spieler == null){
            spieler = scoreboard.registerNewTeam("Spieler");
        }

        // '&' becomes '§' to turn the stored codes into colour codes, e.g. '&4Owner | ' becomes
        // '§4Owner | '. Prefixes are set here for all ten teams whatever the Rang.Boolean switches
        // say; those switches only decide, in onJoin, who is added to a team.
        owner.setPrefix(cfg.getString("Rang.Prefix-Name.Owner").replaceAll("&", "§"));
        cowner.setPrefix(cfg.getString("Rang.Prefix-Name.Co-Owner").replaceAll("&", "§"));
        admin.setPrefix(cfg.getString("Rang.Prefix-Name.Admin").replaceAll("&", "§"));
        mod.setPrefix(cfg.getString("Rang.Prefix-Name.Mod").replaceAll("&", "§"));
        supporter.setPrefix(cfg.getString("Rang.Prefix-Name.Supporter").replaceAll("&", "§"));
        builder.setPrefix(cfg.getString("Rang.Prefix-Name.Builder").replaceAll("&", "§"));
        developer.setPrefix(cfg.getString("Rang.Prefix-Name.Developer").replaceAll("&", "§"));
        youtuber.setPrefix(cfg.getString("Rang.Prefix-Name.YouTuber").replaceAll("&", "§"));
        premium.setPrefix(cfg.getString("Rang.Prefix-Name.Premium").replaceAll("&", "§"));
        spieler.setPrefix(cfg.getString("Rang.Prefix-Name.Spieler").replaceAll("&", "§"));

    }

}
