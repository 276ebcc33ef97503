//Replacement for the BossBarAPI plug-in, which no registry serves: a player keeps the bars it shows until their time is up
package org.inventivetalent.bossbar;

import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.entity.Player;

public class BossBarAPI {
    public enum Color { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    public enum Style { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }

    public static void addBar(Player player, BaseComponent message, Color color, Style style, float progress, int timeout, long interval) {
        String bar = color + " " + style + " " + progress + " " + timeout + "s " + message.toLegacyText();
        player.bars.add(bar);
        System.out.println("[" + player.name + "] boss bar " + bar);
        Thread timer = new Thread(() -> {
            try {
                Thread.sleep(timeout * 1000L);
                player.bars.remove(bar);
            } catch (InterruptedException e) {
                //The server is stopping
            }
        });
        timer.setDaemon(true);
        timer.start();
    }
}
