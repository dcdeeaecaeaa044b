package ru.tehkode.permissions;

import java.util.List;

/**
 * Stand-in for a PermissionsEx user: the groups listed for the player.
 */
public class PermissionUser {

    private final List<?> groups;

    public PermissionUser(List<?> groups) {
        this.groups = groups;
    }

    /** A null group name matches no group. */
    public boolean inGroup(String group) {
        return group != null && groups.contains(group);
    }
}
