/*
 * Shows configurable announcements as boss bars above players' screens, with every text, colour,
 * style and duration read from the plugin config each time it is used. Enabling registers the
 * plugin as its own event listener and writes the default config. A join handler can show a
 * welcome bar to the player who joined. The announce command broadcasts one of five numbered
 * messages to all online players, lists those five texts, or prints help. Colour and style names
 * in the config are turned into the boss bar library's enum constants by exact name.
 */
package me.BelleNor.OverheadAnnouncements;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.inventivetalent.bossbar.BossBarAPI;

/**
 * Serves as both the plugin entry point and its own listener, and keeps no fields, so each handler
 * asks getConfig for its settings when it runs.
 */
public class Main extends JavaPlugin implements Listener {
    public void onEnable() {
        System.out.println("(!) Overhead Announcements booted! (!)");
        // Passing this twice makes the plugin both the listener and its owner, which is what lets
        // onJoin receive PlayerJoinEvent.
        this.getServer().getPluginManager().registerEvents(this, this);
        // Defaults from the bundled config are merged into the loaded one, and saveDefaultConfig
        // then writes config.yml to the data folder only when no file exists there, so existing
        // edits are kept.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();

    }
    /**
     * Holds no state of its own, so shutdown only logs.
     */
    public void onDisable() {
        System.out.println("(!) Overhead Announcements halted! (!)");
    }
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        //Join message
        Boolean joinMessageOn = getConfig().getBoolean("joinMessageEnabled");
        if (joinMessageOn) {
            String joinMessage = getConfig().getString("joinMessage");
            String joinMessageColor = getConfig().getString("joinMessageColor");
            String joinMessageStyle = getConfig().getString("joinMessageStyle");
            // A missing duration key reads as 0.
            int joinMessageDuration = getConfig().getInt("joinMessageDuration");
            // Only the joining player gets this bar. Color.valueOf and Style.valueOf need the
            // config strings to match the constant names exactly, including case. Otherwise they
            // throw instead of falling back to a default. The bar starts at progress 1.0 and gets
            // the configured duration plus a fixed 2.
            BossBarAPI.addBar(player, new TextComponent(ChatColor.translateAlternateColorCodes('&', joinMessage)), BossBarAPI.Color.valueOf(joinMessageColor), BossBarAPI.Style.valueOf(joinMessageStyle), 1.0f, joinMessageDuration, 2);
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Any other command name skips every branch and ends at the console message below.
        if (command.getName().equalsIgnoreCase("announce")) {
            // Senders that are not players, such as the console, fall through to the console
            // message.
            if (sender instanceof Player) {
                if (sender.hasPermission("overheadannouncements.announce")) {
                    Player player = (Player) sender;
                    // A bare /announce shows the same help text as an unknown argument.
                    if (args.length == 0) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&m <<                                                                    >> "));
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &c&lOverhead Announcements"));
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8>&c> &7/announce [Message ID] - Main announcer command."));
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8>&c> &7/announce list - List all announcements."));
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&m <<                                                                    >> "));

                    } else {
                        // Ids are matched as plain strings, so "1" works but "01" or " 1" falls to
                        // the help branch.
                        if (args[0].equalsIgnoreCase("1")) {
                            //Message configuration
                            String message1 = getConfig().getString("message1");
                            String message1color = getConfig().getString("message1color");
                            String message1style = getConfig().getString("message1style");
                            int message1duration = getConfig().getInt("message1duration");

                            //Send message to all players
                            for (Player player1 : Bukkit.getOnlinePlayers()) {
                                // Each player gets a separate bar. The & codes are translated
                                // first, so a config text of "&cHello" appears as red Hello.
                                BossBarAPI.addBar(player1, new TextComponent(ChatColor.translateAlternateColorCodes('&', message1)), BossBarAPI.Color.valueOf(message1color), BossBarAPI.Style.valueOf(message1style), 1.0f, message1duration, 2);
                            }
                            return true;
                        } else if (args[0].equalsIgnoreCase("2")) {
                            //Message configuration
                            String message2 = getConfig().getString("message2");
                            String message2color = getConfig().getString("message2color");
                            String message2style = getConfig().getString("message2style");
                            int message2duration = getConfig().getInt("message2duration");

                            //Send message to all players
                            for (Player player1 : Bukkit.getOnlinePlayers()) {
                                BossBarAPI.addBar(player1, new TextComponent(ChatColor.translateAlternateColorCodes('&', message2)), BossBarAPI.Color.valueOf(message2color), BossBarAPI.Style.valueOf(message2style), 1.0f, message2duration, 2);
                            }
                            return true;
                        } else if ((args[0].equalsIgnoreCase("3"))) {
                            //Message configuration
                            String message3 = getConfig().getString("message3");
                            String message3color = getConfig().getString("message3color");
                            String message3style = getConfig().getString("message3style");
                            int message3duration = getConfig().getInt("message3duration");

                            //Send message to all players
                            for (Player player1 : Bukkit.getOnlinePlayers()) {
                                BossBarAPI.addBar(player1, new TextComponent(ChatColor.translateAlternateColorCodes('&', message3)), BossBarAPI.Color.valueOf(message3color), BossBarAPI.Style.valueOf(message3style), 1.0f, message3duration, 2);
                            }
                            return true;
                        } else if ((args[0].equalsIgnoreCase("4"))) {
                            //Message configuration
                            String message4 = getConfig().getString("message4");
                            String message4color = getConfig().getString("message4color");
                            String message4style = getConfig().getString("message4style");
                            int message4duration = getConfig().getInt("message4duration");

                            //Send message to all players
                            for (Player player1 : Bukkit.getOnlinePlayers()) {
                                BossBarAPI.addBar(player1, new TextComponent(ChatColor.translateAlternateColorCodes('&', message4)), BossBarAPI.Color.valueOf(message4color), BossBarAPI.Style.valueOf(message4style), 1.0f, message4duration, 2);
                            }
                            return true;
                        } else if ((args[0].equalsIgnoreCase("5"))) {
                            //Message configuration
                            String message5 = getConfig().getString("message5");
                            String message5color = getConfig().getString("message5color");
                            String message5style = getConfig().getString("message5style");
                            int message5duration = getConfig().getInt("message5duration");

                            //Send message to all players
                            for (Player player1 : Bukkit.getOnlinePlayers()) {
                                BossBarAPI.addBar(player1, new TextComponent(ChatColor.translateAlternateColorCodes('&', message5)), BossBarAPI.Color.valueOf(message5color), BossBarAPI.Style.valueOf(message5style), 1.0f, message5duration, 2);
                            }
                            return true;
                        } else if (args[0].equalsIgnoreCase("list")) {

                            //Message configuration
                            String message1 = getConfig().getString("message1");
                            String message2 = getConfig().getString("message2");
                            String message3 = getConfig().getString("message3");
                            String message4 = getConfig().getString("message4");
                            String message5 = getConfig().getString("message5");

                            //Send players a list of all announcements
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&m <<                                                                    >> "));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &c&lOverhead Announcements - List"));
                            // The message is joined to the prefix before translation, so & codes
                            // inside the configured text are applied as well. Text that has no
                            // codes of its own shows in the grey set by the &7 before the number.
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8>&c> &71 - " + message1));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8>&c> &72 - " + message2));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8>&c> &73 - " + message3));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8>&c> &74 - " + message4));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8>&c> &75 - " + message5));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&m <<                                                                    >> "));
                        } else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&m <<                                                                    >> "));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &c&lOverhead Announcements"));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8>&c> &7/announce [Message ID] - Main announcer command."));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "     &8>&c> &7/announce list - List all announcements."));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&m <<                                                                    >> "));
                        }
                    }
                } else {
                    // The cast cannot fail because this branch is reached only after the
                    // instanceof Player check.
                    Player player = (Player) sender;
                    player.sendMessage(ChatColor.RED + "(!) Insufficient permissions.");
                }
                // Every player path returns true, so Bukkit never adds its own usage message, even
                // when the argument is not recognised.
                return true;
            }
        }
        // Reached both by non-player senders and by command names other than announce. The text
        // goes to the server console through System.out rather than to the sender. Returning true
        // also suppresses Bukkit's usage message.
        System.out.println("(!) You must be a player to use this command! (!)");
        return true;
    }
}
