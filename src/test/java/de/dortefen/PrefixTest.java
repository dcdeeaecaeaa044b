/*
 * Each test enables the plug-in that plugin.yml names through StandInServer.start, fires chat or
 * join events through Bukkit's plugin manager, and checks the resulting chat line, config file and
 * scoreboard teams. freshServerFolder runs first each time, because start only replaces the plugin
 * manager. It clears plugins/ and Main's team fields, then writes permissions.yml with Anna in
 * Admin, Ben in Spieler then Mod, and Carl in Owner then Admin; Dora has no entry.
 */
package de.dortefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.dortefen.main.Main;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs in surefire's working folder target/scratch, as a server runs in its own. Each test is a
 * first start there: no config file yet, and none of Main's static teams.
 */
class PrefixTest {

    static final Path CONFIG = Path.of("plugins", "Prefix", "config.yml");

    @BeforeEach
    void freshServerFolder() throws IOException {
        // Files.walk lists each folder before its contents, so the reversed order deletes the
        // contents first; File.delete does not remove a folder that still holds files.
        if (Files.exists(Path.of("plugins"))) {
            try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        // These fields are static and survive from one test to the next, so they must be cleared
        // here for start to find them unset.
        Main.owner = Main.cowner = Main.admin = Main.mod = Main.supporter = null;
        Main.builder = Main.developer = Main.youtuber = Main.premium = Main.spieler = null;
        Path permissions = Path.of("plugins", "PermissionsEx", "permissions.yml");
        Files.createDirectories(permissions.getParent());
        Files.writeString(permissions, "users:\n"
                + "  Anna:\n    group:\n    - Admin\n"
                + "  Ben:\n    group:\n    - Spieler\n    - Mod\n"
                + "  Carl:\n    group:\n    - Owner\n    - Admin\n");
    }

    static String chat(String name, String message) throws Exception {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(new Player(name), message);
        Bukkit.getPluginManager().callEvent(event);
        // The message goes in as an argument rather than as part of the format, so its % signs
        // print as they are: "100% sure" comes out unchanged whatever format the handlers set.
        return String.format(event.getFormat(), name, message);
    }

    static Player join(String name) throws Exception {
        Player player = new Player(name);
        // Player's scoreboard stays null until a join handler sets one, and the join tests read
        // that scoreboard back.
        Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
        return player;
    }

    @Test
    void enableWritesEveryDefaultAndKeepsValuesInTheFile() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // Only Admin's prefix is in the file before enable, so the checks below see both a kept
        // file value and the defaults written for every other rank.
        Files.writeString(CONFIG, "Rang:\n  Prefix-Name:\n    Admin: '&2Chef | '\n");
        StandInServer.start();

        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(CONFIG.toFile());
        for (String rank : new String[] {"Owner", "Co-Owner", "Admin", "Mod", "Supporter", "Builder", "Developer", "YouTuber", "Premium", "Spieler"}) {
            for (String key : new String[] {"Prefix-Name", "Boolean", "Group-Name"}) {
                assertNotNull(cfg.getString("Rang." + key + "." + rank), key + " " + rank);
            }
        }
        assertEquals("&2Chef | ", cfg.getString("Rang.Prefix-Name.Admin"));
        assertEquals("&aSpieler | ", cfg.getString("Rang.Prefix-Name.Spieler"));
        // With true as the fallback, this passes only when the file itself holds false, not when
        // the key is missing.
        assertFalse(cfg.getBoolean("Rang.Boolean.Owner", true));
        assertEquals("Co-Owner", cfg.getString("Rang.Group-Name.Co-Owner"));
        // The file's & codes reach the team prefix as §, so "&2Chef | " becomes "§2Chef | ".
        assertEquals("§2Chef | ", Main.admin.getPrefix());
    }

    @Test
    void chatGivesTheRankPrefix() throws Exception {
        StandInServer.start();
        assertEquals("§4Admin | Anna: §f100% sure", chat("Anna", "100% sure"));
    }

    @Test
    void chatTakesTheFirstRankInEventsOrder() throws Exception {
        StandInServer.start();
        // Ben is in Spieler and Mod: Mod comes first in Events' order
        assertEquals("§cMod | Ben: §fhi", chat("Ben", "hi"));
        // Carl's first rank, Owner, is disabled by default: the server's format, Admin not tried
        assertEquals("<Carl> hi", chat("Carl", "hi"));
        // Dora is in no group
        assertEquals("<Dora> 100% sure", chat("Dora", "100% sure"));
    }

    @Test
    void joinPutsThePlayerInTheTeamOfTheirRank() throws Exception {
        StandInServer.start();
        Player anna = join("Anna");
        assertSame(Main.scoreboard, anna.getScoreboard());
        assertSame(Main.admin, anna.getScoreboard().getEntryTeam("Anna"));
        assertEquals("§4Admin | ", Main.admin.getPrefix());
    }

    @Test
    void joinWithADisabledRankJoinsNoTeam() throws Exception {
        StandInServer.start();
        // getEntryTeam is called on the join's scoreboard, so this also needs Carl to be given a
        // scoreboard even though no team takes him.
        assertNull(join("Carl").getScoreboard().getEntryTeam("Carl"));
    }
}
