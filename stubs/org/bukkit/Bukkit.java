// Stand-in for the Minecraft server and its console.
package org.bukkit;

import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit implements CommandSender {

    private static final Bukkit SERVER = new Bukkit();
    private int maxPlayers;

    public static Bukkit getServer() {
        return SERVER;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    /**
     * The permission argument is ignored and the message always goes to the console, unlike
     * Bukkit, which sends it only to senders holding that permission.
     */
    public static void broadcast(String message, String permission) {
        SERVER.sendMessage(message);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            String[] words = line.replace("\t", "").split(" ", -1);
            String[] commandArgs = Arrays.copyOfRange(words, 1, words.length);
            Command command = plugin.getCommand(words[0]);
            if (line.equals("list")) {
                SERVER.sendMessage("Max players: " + SERVER.maxPlayers);
            } else if (command.executor == null) {
                SERVER.sendMessage("Unknown command: " + words[0]);
            } else if (line.endsWith("\t")) {
                SERVER.sendMessage(String.valueOf(command.completer.onTabComplete(SERVER, command, words[0], commandArgs)));
            } else {
                command.executor.onCommand(SERVER, command, words[0], commandArgs);
            }
        }
        plugin.onDisable();
    }
}
