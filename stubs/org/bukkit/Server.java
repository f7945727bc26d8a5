// Stand-in for the Minecraft server, which is not rebuilt: enough of it to load and run the plugin.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final Map<String, Player> players = new HashMap<String, Player>();
    private final Map<String, Command> commands = new HashMap<String, Command>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ServicesManager servicesManager = new ServicesManager();

    public Server() {
        // Each new Server replaces this static; Bukkit.setServer refuses a second server.
        Bukkit.server = this;
    }

    public Player addPlayer(String name) {
        Player player = new Player(name);
        players.put(name.toLowerCase(), player);
        return player;
    }

    /**
     * Matches the exact name in any case; Bukkit's getPlayer(String) also matches a name prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    // Host side: loads the plugin that plugin.yml names, with its commands
    public JavaPlugin loadPlugin() throws Exception {
        String main = null;
        String command = null;
        Scanner scanner = new Scanner(getClass().getResourceAsStream("/plugin.yml"), "UTF-8");
        while (scanner.hasNextLine()) {
            String line = scanner.nextLine();
            String key = line.trim().split(":")[0];
            String value = line.substring(line.indexOf(':') + 1).trim();
            if (key.equals("main")) {
                main = value;
            } else if (line.matches("  \\w+:")) {
                command = key;
            } else if (key.equals("usage")) {
                commands.put(command, new Command(value));
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        // An unknown command throws here; Bukkit returns false.
        return commands.get(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
