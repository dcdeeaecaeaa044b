package ru.tehkode.permissions.bukkit;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.PermissionUser;

/**
 * Stand-in for PermissionsEx: reads a player's groups from plugins/PermissionsEx/permissions.yml
 * in the server's working folder (users: -> player name -> group: -> list of group names).
 */
public class PermissionsEx {

    public static PermissionUser getUser(Player player) {
        Path file = Path.of("plugins", "PermissionsEx", "permissions.yml");
        Object root = null;
        if (Files.isRegularFile(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                root = new Yaml().load(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        Object groups = get(get(get(root, "users"), player.getName()), "group");
        // A player missing from the file gets no groups here; PermissionsEx would give them its
        // default group.
        return new PermissionUser(groups instanceof List ? (List<?>) groups : List.of());
    }

    private static Object get(Object section, String key) {
        return section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
    }
}
