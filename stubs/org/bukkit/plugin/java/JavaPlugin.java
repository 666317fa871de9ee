// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    /**
     * The folder is named after the class, not after the plugin.yml name that Bukkit's data folder
     * uses.
     */
    private final Path configFile = Path.of("plugins", getClass().getSimpleName(), "config.yml");
    private final Map<String, Command> commands = new HashMap<>();
    private Config config;

    public abstract void onEnable();

    public abstract void onDisable();

    public Bukkit getServer() {
        return Bukkit.getServer();
    }

    public Logger getLogger() {
        return Logger.getLogger(getClass().getName());
    }

    public Command getCommand(String name) {
        return commands.computeIfAbsent(name, Command::new);
    }

    public void saveDefaultConfig() {
        if (Files.notExists(configFile)) {
            io(() -> Files.copy(getClass().getResourceAsStream("/config.yml"),
                    Files.createDirectories(configFile.getParent()).resolve("config.yml")));
        }
    }

    public void reloadConfig() {
        io(() -> config = new Yaml().loadAs(Files.readString(configFile), Config.class));
    }

    /**
     * Null until reloadConfig runs, whereas Bukkit's getConfig loads the file on first call.
     */
    public Config getConfig() {
        return config;
    }

    public void saveConfig() {
        io(() -> Files.writeString(configFile, new Yaml().dumpAsMap(config)));
    }

    private static void io(Callable<?> step) {
        try {
            step.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static class Config extends HashMap<String, Object> {

        public int getInt(String path, int def) {
            return get(path) instanceof Number number ? number.intValue() : def;
        }

        public void set(String path, Object value) {
            put(path, value);
        }
    }
}
