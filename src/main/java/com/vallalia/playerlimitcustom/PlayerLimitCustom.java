/*
 * Sets the server's maximum player count from the stored "max-players" setting at startup, and
 * lets permitted senders change it with /setlimit. The command updates the live limit, records it
 * in the config, and writes the config file on an async task. Values above 2000 are capped at
 * startup and refused by the command. Tab completion offers preset numbers that match the typed
 * prefix.
 */
package com.vallalia.playerlimitcustom;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerLimitCustom extends JavaPlugin implements TabExecutor {

    /**
     * Tab completion filters these by prefix; for example "5" yields "50" and "500".
     */
    private static final String[] LIMIT_SUGGESTIONS = { "0", "10", "20", "50", "100", "200", "500" };
    private static final String PERM_SETLIMIT = "tobrinel.setlimit";
    private static final String PERM_NOTIFY = "tobrinel.setlimit.notify";
    /**
     * Startup and the command share this upper bound.
     */
    private static final int MAX_REASONABLE_LIMIT = 2000;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        reloadConfig();

        // Falls back to 100 when the key is absent.
        int limit = getConfig().getInt("max-players", 100);
        if (limit > MAX_REASONABLE_LIMIT) {
            limit = MAX_REASONABLE_LIMIT;
        }

        getServer().setMaxPlayers(limit);
        getLogger().info("PlayerLimitCustom enabled! Max players: " + limit + " | Made By Tobrinel 💚");

        getCommand("setlimit").setExecutor(this);
        getCommand("setlimit").setTabCompleter(this);
    }

    @Override
    public void onDisable() {
        getLogger().info("PlayerLimitCustom disabled!");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!command.getName().equalsIgnoreCase("setlimit")) {
            return false;
        }

        if (!sender.hasPermission(PERM_SETLIMIT)) {
            sender.sendMessage(ChatColor.RED + "§cNo permission!");
            return true;
        }

        if (args.length != 1) {
            sender.sendMessage(ChatColor.RED + "§cUsage: /setlimit <number>");
            return true;
        }

        try {
            // Negative input is raised to 0, so "-5" becomes 0. Non-numeric text, or text outside
            // the int range, throws NumberFormatException, which is caught below.
            int limit = Math.max(0, Integer.parseInt(args[0]));
            if (limit > MAX_REASONABLE_LIMIT) {
                sender.sendMessage(ChatColor.RED + "§cLimit too high! Max: " + MAX_REASONABLE_LIMIT);
                return true;
            }

            // The live limit changes before the config is touched, so it applies even if the later
            // save fails.
            getServer().setMaxPlayers(limit);

            // Set the config here in command order; save off the main thread, one save at a time.
            synchronized (this) {
                getConfig().set("max-players", limit);
            }
            new BukkitRunnable() {
                @Override
                public void run() {
                    // Locks the same plugin instance as the set above, so a save never overlaps
                    // that set or another save.
                    synchronized (PlayerLimitCustom.this) {
                        saveConfig();
                    }
                }
            }.runTaskAsynchronously(this);

            String message = ChatColor.GREEN + "§a[Tobrinel] Player limit set to " + limit;
            // Only senders holding the notify permission receive this message.
            Bukkit.broadcast(message, PERM_NOTIFY);
            getLogger().info("[Tobrinel] Player limit set to " + limit + " by " + sender.getName());

        } catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + "§cPlease enter a valid number!");
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (!command.getName().equalsIgnoreCase("setlimit") || args.length != 1) {
            return null;
        }
        if (!sender.hasPermission(PERM_SETLIMIT)) {
            return null;
        }
        List<String> completions = new ArrayList<>();
        // Empty input matches every suggestion, because every string starts with "".
        String prefix = args[0].toLowerCase();
        for (String s : LIMIT_SUGGESTIONS) {
            if (s.startsWith(prefix)) {
                completions.add(s);
            }
        }
        return completions;
    }
}
