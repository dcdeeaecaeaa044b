package org.bukkit.plugin.java;

import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for Bukkit's plugin base class. The server hands in the description, then enables it.
 */
public abstract class JavaPlugin {

    private PluginDescriptionFile description;

    public void init(PluginDescriptionFile description) {
        this.description = description;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
