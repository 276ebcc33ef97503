//Bukkit API stand-in: the static door to the running server
package org.bukkit;

import org.bukkit.entity.Player;

import java.util.Collection;

public final class Bukkit {
    static Server server;

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }
}
