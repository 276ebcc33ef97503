/*
 * Each test starts a fresh stub Server on a JUnit temporary root, which loads and enables the
 * plug-in named in plugin.yml, then joins players, dispatches /announce as one of them or the
 * console, and checks the boss-bar strings and chat lines each sender has kept. A new Server on
 * the same root makes the plug-in read config.yml again, so a test can edit the file between two
 * servers. Bar strings read colour, style, progress, timeout in seconds, then the legacy text.
 */
package me.BelleNor.OverheadAnnouncements;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MainTest {
    /**
     * Players need this permission before the plug-in runs /announce for them.
     */
    static final String PERMISSION = "overheadannouncements.announce";
    /**
     * The bar each player gets on joining when the default config is in place.
     */
    static final String JOIN_BAR = "YELLOW PROGRESS 1.0 10s §f§6Welcome to the server!";

    /**
     * The stub Server puts the data folder at root/plugins/NAME, so this path holds only while
     * plugin.yml names the plug-in OverheadAnnouncements.
     */
    static Path config(File root) {
        return new File(root, "plugins/OverheadAnnouncements/config.yml").toPath();
    }

    @Test
    void startWritesTheDefaultConfigAndReadsAnEditedOne(@TempDir File root) throws Exception {
        new Server(root).stop();
        // The plug-in is expected to copy the bundled config.yml unchanged when no file exists
        // yet.
        assertEquals(Files.readAllLines(Paths.get("src/main/resources/config.yml")), Files.readAllLines(config(root)));
        // Only one key is written, so every other setting falls back to the bundled defaults
        // beneath it.
        Files.write(config(root), "joinMessage: '&eEdited'\n".getBytes());
        assertEquals(Collections.singletonList("YELLOW PROGRESS 1.0 10s §f§eEdited"), new Server(root).join("Ann").bars);
        // Loading an existing config.yml must leave the file exactly as it was.
        assertEquals("joinMessage: '&eEdited'\n", new String(Files.readAllBytes(config(root))));
    }

    @Test
    void joinShowsTheJoinBarUnlessTurnedOff(@TempDir File root) throws Exception {
        assertEquals(Collections.singletonList(JOIN_BAR), new Server(root).join("Ann").bars);
        Files.write(config(root), "joinMessageEnabled: false\n".getBytes());
        assertEquals(Collections.emptyList(), new Server(root).join("Bob").bars);
    }

    @Test
    void announceShowsMessageNToEveryOnlinePlayer(@TempDir File root) throws Exception {
        Server server = new Server(root);
        Player ann = server.join("Ann", PERMISSION);
        Player bob = server.join("Bob");
        // Messages 1 to 5 go to every online player, so Bob receives them even though he lacks the
        // permission.
        for (int n = 1; n <= 5; n++) {
            server.dispatch(ann, "announce", String.valueOf(n));
        }
        assertEquals(Arrays.asList(JOIN_BAR,
            "BLUE PROGRESS 1.0 10s §f§bVisit our website!",
            "RED NOTCHED_6 1.0 15s §f§cThe server restarts soon!",
            "GREEN NOTCHED_10 1.0 10s §f§aVote for us to get rewards!",
            "PINK NOTCHED_12 1.0 20s §f§dJoin our Discord!",
            "PURPLE NOTCHED_20 1.0 10s §f§5Read the rules with /rules!"), bob.bars);
        // Ann joined first and got her own join bar, so both lists match entry for entry.
        assertEquals(bob.bars, ann.bars);
    }

    @Test
    void listSendsTheFiveMessages(@TempDir File root) throws Exception {
        Server server = new Server(root);
        Player ann = server.join("Ann", PERMISSION);
        server.dispatch(ann, "announce", "list");
        assertEquals(Arrays.asList(
            "     §8>§c> §71 - §bVisit our website!",
            "     §8>§c> §72 - §cThe server restarts soon!",
            "     §8>§c> §73 - §aVote for us to get rewards!",
            "     §8>§c> §74 - §dJoin our Discord!",
            "     §8>§c> §75 - §5Read the rules with /rules!"), ann.messages.subList(2, 7));
    }

    @Test
    void noOrAnUnknownArgumentGivesTheHelp(@TempDir File root) throws Exception {
        Server server = new Server(root);
        Player ann = server.join("Ann", PERMISSION);
        server.dispatch(ann, "announce");
        // Message 6 is past the fifth, so it falls through to the help, like no argument at all.
        server.dispatch(ann, "announce", "6");
        assertEquals("     §8>§c> §7/announce [Message ID] - Main announcer command.", ann.messages.get(2));
        assertEquals(ann.messages.subList(0, 5), ann.messages.subList(5, 10));
    }

    @Test
    void aPlayerWithoutThePermissionIsRefused(@TempDir File root) throws Exception {
        Server server = new Server(root);
        Player bob = server.join("Bob");
        server.dispatch(bob, "announce", "1");
        assertEquals(Collections.singletonList("§c(!) Insufficient permissions."), bob.messages);
        // The refusal must not send any bar beyond the join bar.
        assertEquals(Collections.singletonList(JOIN_BAR), bob.bars);
    }

    @Test
    void theConsoleIsToldToBeAPlayer(@TempDir File root) throws Exception {
        Server server = new Server(root);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            server.dispatch(server.console, "announce", "1");
        } finally {
            System.setOut(out);
        }
        // CommandSender.sendMessage would add a "[CONSOLE] " prefix, so this expects the plug-in
        // to print the line straight to standard output.
        assertEquals("(!) You must be a player to use this command! (!)" + System.lineSeparator(), printed.toString());
    }
}
