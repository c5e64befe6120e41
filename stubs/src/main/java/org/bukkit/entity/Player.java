// Stand-in of Bukkit's Player, as on an offline-mode server: the same UUID each time a name joins.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.permissions.PermissionAttachmentInfo;
import org.bukkit.plugin.java.JavaPlugin;

public class Player extends CommandSender {
    private final UUID uniqueId;
    private final boolean op;
    private final List<PermissionAttachment> attachments = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private Player killer;

    public Player(String name, boolean op) {
        super(name);
        this.op = op;
        uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    /**
     * A permission that no attachment sets falls back to op status here; Bukkit would also apply
     * defaults that plugins declare for it.
     */
    @Override
    public boolean hasPermission(String permission) {
        for (int i = attachments.size() - 1; i >= 0; i--) {
            Boolean value = attachments.get(i).getPermissions().get(permission);
            if (value != null) {
                return value;
            }
        }
        return op;
    }

    public PermissionAttachment addAttachment(JavaPlugin plugin) {
        PermissionAttachment attachment = new PermissionAttachment(plugin);
        attachments.add(attachment);
        return attachment;
    }

    public void removeAttachment(PermissionAttachment attachment) {
        attachments.remove(attachment);
    }

    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        Map<String, PermissionAttachmentInfo> infos = new HashMap<>();
        for (PermissionAttachment attachment : attachments) {
            attachment.getPermissions().keySet().forEach(permission -> infos.put(permission, new PermissionAttachmentInfo(attachment)));
        }
        return new HashSet<>(infos.values());
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public World getWorld() {
        return Bukkit.getServer().world;
    }

    /**
     * Any value is accepted and the death event fires at once; Bukkit's setHealth rejects values
     * outside 0 to the maximum health.
     */
    public void setHealth(double health) {
        if (health <= 0) {
            Bukkit.getServer().getPluginManager().callEvent(new PlayerDeathEvent(this));
            killer = null;
        }
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }
}
