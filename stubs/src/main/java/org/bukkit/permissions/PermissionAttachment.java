// Stand-in of Bukkit's PermissionAttachment: permissions that a plugin sets on a player.
package org.bukkit.permissions;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class PermissionAttachment {
    private final JavaPlugin plugin;
    private final Map<String, Boolean> permissions = new HashMap<>();

    /**
     * Bukkit's rejects a null or disabled plugin; this one accepts any.
     */
    public PermissionAttachment(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public Map<String, Boolean> getPermissions() {
        return permissions;
    }

    public void setPermission(String name, boolean value) {
        permissions.put(name, value);
    }
}
