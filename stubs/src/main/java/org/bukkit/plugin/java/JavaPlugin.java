// Stand-in of Bukkit's JavaPlugin; the server gives it its name and data folder before onEnable.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private Server server;
    private String name;
    private Path configFile;
    private FileConfiguration config;

    public void init(Server server, String name, Path dataFolder) {
        this.server = server;
        this.name = name;
        configFile = dataFolder.resolve("config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Logger getLogger() {
        // Bukkit gives a PluginLogger that prefixes messages with the plugin name, while this
        // returns a plain named Logger.
        return Logger.getLogger(name);
    }

    public Server getServer() {
        return server;
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
            config = new FileConfiguration(defaults, configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
            if (!Files.exists(configFile)) {
                Files.createDirectories(configFile.getParent());
                // If config.yml is not bundled, this throws NullPointerException, where Bukkit
                // throws IllegalArgumentException.
                Files.copy(defaults, configFile);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
