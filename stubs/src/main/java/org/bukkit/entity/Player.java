package org.bukkit.entity;

import org.bukkit.scoreboard.Scoreboard;

/**
 * Stand-in for a Bukkit player: a name and the scoreboard the player sees.
 */
public class Player {

    private final String name;
    private Scoreboard scoreboard;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }
}
