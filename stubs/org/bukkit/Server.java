//Stand-in for the Minecraft server: loads the plug-in from its plugin.yml and reads a text console
package org.bukkit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class Server {
    public final CommandSender console = new CommandSender("CONSOLE");
    final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Object> commands;
    private final JavaPlugin plugin;

    //Loads the plug-in with its data folder in root/plugins/NAME and enables it
    @SuppressWarnings("unchecked")
    public Server(File root) throws Exception {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        commands = (Map<String, Object>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(root, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Player join(String name, String... permissions) {
        Player player = new Player(name, permissions);
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void dispatch(CommandSender sender, String... words) {
        if (commands.containsKey(words[0])) {
            // Unlike Bukkit, the permission a command lists in plugin.yml is not checked here, and
            // a false return from onCommand sends no usage line.
            plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
        } else {
            sender.sendMessage("Unknown command");
        }
    }

    public void stop() {
        plugin.onDisable();
    }

    //Console lines: join NAME [PERMISSION...], NAME /COMMAND [ARGS...], COMMAND [ARGS...], stop
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            String[] words = line.trim().split(" +");
            if (words[0].equals("join") && words.length > 1) {
                server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
            } else if (words.length > 1 && words[1].startsWith("/") && server.players.containsKey(words[0])) {
                words[1] = words[1].substring(1);
                server.dispatch(server.players.get(words[0]), Arrays.copyOfRange(words, 1, words.length));
            } else {
                server.dispatch(server.console, words);
            }
        }
        server.stop();
    }
}
