//Bukkit API stand-in: an online player, who keeps the boss bars it shows
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Player extends CommandSender {
    public final List<String> bars = new CopyOnWriteArrayList<>();

    public Player(String name, String... permissions) {
        super(name, permissions);
    }
}
