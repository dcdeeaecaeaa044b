package org.bukkit.event;

/**
 * Stand-in for Bukkit's listener type: a class whose @EventHandler methods handle events.
 */
public interface Listener {
}
