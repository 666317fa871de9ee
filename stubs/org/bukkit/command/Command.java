// Stand-in for Bukkit's PluginCommand.
package org.bukkit.command;

public class Command {

    private final String name;
    public TabExecutor executor;
    /**
     * Null unless set; Bukkit's PluginCommand instead falls back to the executor.
     */
    public TabExecutor completer;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(TabExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabExecutor completer) {
        this.completer = completer;
    }
}
