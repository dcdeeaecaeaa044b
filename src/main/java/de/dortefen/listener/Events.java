/*
 * Shows rank prefixes from the plugin's YAML config, both in chat and through the teams of a
 * scoreboard that Main shares in static fields. Both handlers check the same ten PermissionsEx
 * group keys in a fixed order, from Owner down to Spieler, and act only on the first group the
 * player is in. For that group, its Rang.Boolean key decides whether anything happens. When that
 * key is false the player gets no prefix, and lower ranks are not tried. The config is read once,
 * when the listener is constructed.
 */
package de.dortefen.listener;

import de.dortefen.main.Main;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Events implements Listener {

    /**
     * Read only at construction, so edits to the file while the server runs are not seen by this
     * instance. Main.config saves the defaults before register creates the listener, so the keys
     * read below exist even on first start.
     */
    File file = new File("plugins//Prefix//config.yml");
    YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    /**
     * Rewrites the chat format for the player's first matching rank: the prefix with '&' turned
     * into '§', then the name, then the escaped message in white. With the default config, player
     * Alex in Admin typing hi gives '§4Admin | Alex: §fhi'. The message is put into the format
     * itself with no %s placeholders, so the format alone decides what is shown.
     */
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();

        // the message becomes part of the format string, so '%' must be escaped
        String msg = e.getMessage().replace("%", "%%");

        // Uses the same shared scoreboard as onJoin, and sets it again on every message.
        p.setScoreboard(Main.scoreboard);

        // The order of this else-if chain is the rank priority. Example with the defaults: a
        // player in both Owner and Admin matches Owner, Rang.Boolean.Owner is false, so the format
        // stays unchanged and Admin is never checked.
        if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.Owner"))){
            // The TRUE fallback applies only when the key is absent; Main.config writes FALSE for
            // Owner and Co-Owner.
            if (cfg.getBoolean("Rang.Boolean.Owner", Boolean.TRUE)){
                // replaceAll treats '&' as a plain character here, so every '&' in the prefix
                // becomes the '§' colour marker.
                e.setFormat(cfg.getString("Rang.Prefix-Name.Owner").replaceAll("&", "§") + p.getName() + ": §f" + msg);
            }
        } else if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.Co-Owner"))){
            if (cfg.getBoolean("Rang.Boolean.Co-Owner", Boolean.TRUE)){
                e.setFormat(cfg.getString("Rang.Prefix-Name.Co-Owner").replaceAll("&", "§") + p.getName() + ": §f" + msg);
            }
        } else if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.Admin"))) {
            if (cfg.getBoolean("Rang.Boolean.Admin", Boolean.TRUE)){
                e.setFormat(cfg.getString("Rang.Prefix-Name.Admin").replaceAll("&", "§") + p.getName() + ": §f" + msg);
            }
        } else if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.Mod"))){
            if (cfg.getBoolean("Rang.Boolean.Mod", Boolean.TRUE)){
                e.setFormat(cfg.getString("Rang.Prefix-Name.Mod").replaceAll("&", "§") + p.getName() + ": §f" + msg);
            }
        } else if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.Supporter"))) {
            if (cfg.getBoolean("Rang.Boolean.Supporter", Boolean.TRUE)){
                e.setFormat(cfg.getString("Rang.Prefix-Name.Supporter").replaceAll("&", "§") + p.getName() + ": §f" + msg);
            }
        } else if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.Builder"))) {
            if (cfg.getBoolean("Rang.Boolean.Builder", Boolean.TRUE)){
                e.setFormat(cfg.getString("Rang.Prefix-Name.Builder").replaceAll("&", "§") + p.getName() + ": §f" + msg);
            }
        } else if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.Developer"))) {
            if (cfg.getBoolean("Rang.Boolean.Developer", Boolean.TRUE)){
                e.setFormat(cfg.getString("Rang.Prefix-Name.Developer").replaceAll("&", "§") + p.getName() + ": §f" + msg);
            }
        } else if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.YouTuber"))) {
            if (cfg.getBoolean("Rang.Boolean.YouTuber", Boolean.TRUE)){
                e.setFormat(cfg.getString("Rang.Prefix-Name.YouTuber").replaceAll("&", "§") + p.getName() + ": §f" + msg);
            }
        } else if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.Premium"))) {
            if (cfg.getBoolean("Rang.Boolean.Premium", Boolean.TRUE)){
                e.setFormat(cfg.getString("Rang.Prefix-Name.Premium").replaceAll("&", "§") + p.getName() + ": §f" + msg);
            }
        } else if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.Spieler"))){
            if (cfg.getBoolean("Rang.Boolean.Spieler", Boolean.TRUE)){
                e.setFormat(cfg.getString("Rang.Prefix-Name.Spieler").replaceAll("&", "§") + p.getName() + ": §f" + msg);
            }
        }
    }

    // PlayerJoinEvent
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player p = e.getPlayer();

        p.setScoreboard(Main.scoreboard);

        // Same group order and Boolean rule as onChat. When adding or reordering a rank, change
        // both chains together, or the chat prefix and the team prefix will disagree.
        if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.Owner"))) {
            if (cfg.getBoolean("Rang.Boolean.Owner", Boolean.TRUE)){
                Main.owner.addEntry(p.getName());
            }
        } else if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.Co-Owner"))) {
            if (cfg.getBoolean("Rang.Boolean.Co-Owner", Boolean.TRUE)){
                Main.cowner.addEntry(p.getName());
            }
        } else if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.Admin"))) {
            if (cfg.getBoolean("Rang.Boolean.Admin", Boolean.TRUE)){
                Main.admin.addEntry(p.getName());
            }
        } else if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.Mod"))) {
            if (cfg.getBoolean("Rang.Boolean.Mod", Boolean.TRUE)){
                Main.mod.addEntry(p.getName());
            }
        } else if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.Supporter"))) {
            if (cfg.getBoolean("Rang.Boolean.Supporter", Boolean.TRUE)){
                Main.supporter.addEntry(p.getName());
            }
        } else if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.Builder"))) {
            if (cfg.getBoolean("Rang.Boolean.Builder", Boolean.TRUE)){
                Main.builder.addEntry(p.getName());
            }
        } else if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.Developer"))) {
            if (cfg.getBoolean("Rang.Boolean.Developer", Boolean.TRUE)){
                Main.developer.addEntry(p.getName());
            }
        } else if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.YouTuber"))) {
            if (cfg.getBoolean("Rang.Boolean.YouTuber", Boolean.TRUE)){
                Main.youtuber.addEntry(p.getName());
            }
        } else if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.Premium"))) {
            if (cfg.getBoolean("Rang.Boolean.Premium", Boolean.TRUE)){
                Main.premium.addEntry(p.getName());
            }
        } else if (PermissionsEx.getUser(p).inGroup(cfg.getString("Rang.Group-Name.Spieler"))){
            if (cfg.getBoolean("Rang.Boolean.Spieler", Boolean.TRUE)){
                Main.spieler.addEntry(p.getName());
            }
        }
    }

}
