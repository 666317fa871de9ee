// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    /**
     * Starts a plain thread and ignores the plugin argument, unlike Bukkit's scheduler.
     */
    public void runTaskAsynchronously(JavaPlugin plugin) {
        new Thread(this).start();
    }
}
