package com.oblafen;

import com.noGovCore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Blocks private messages from an online player; keeps, per player UUID, the players they block,
 * for UnblockPlayerCommand and MessageCommand to change and read. Kept in memory only.
 */
public class BlockPlayerCommand implements CommandExecutor {

    /**
     * Keyed by the player who blocks; each set holds the senders that player refuses.
     */
    private final noGovCore plugin;
    private final Map<UUID, Set<UUID>> blockedMap = new HashMap<>();

    public BlockPlayerCommand(noGovCore plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player target = findTarget(sender, args, 1, "/pb 玩家名称");
        if (target != null) {
            // The cast holds because findTarget returns non-null only for a Player sender. A
            // repeat block leaves one entry, and blocking yourself is not refused.
            blockedMap.computeIfAbsent(((Player) sender).getUniqueId(), id -> new HashSet<>()).add(target.getUniqueId());
            sender.sendMessage("§a已屏蔽 §e" + target.getName() + " §a的消息！");
        }
        return true;
    }

    public boolean isBlocked(UUID playerId, UUID senderId) {
        // A player who blocked nobody gets a fresh empty set, so the answer is false and the map
        // is left unchanged.
        return blockedMap.getOrDefault(playerId, new HashSet<>()).contains(senderId);
    }

    public void unblock(UUID playerId, UUID targetId) {
        // With no entry, the removal hits a throwaway set, so nothing changes. A set that has been
        // emptied stays in the map.
        blockedMap.getOrDefault(playerId, new HashSet<>()).remove(targetId);
    }

    /**
     * Returns the online player named by the first argument, or answers the sender and returns
     * null when the sender is no player, gave fewer than minArgs arguments or named nobody online.
     */
    Player findTarget(CommandSender sender, String[] args, int minArgs, String usage) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§c该命令只能由玩家执行！");
            return null;
        }

        if (args.length < minArgs) {
            sender.sendMessage("§c命令格式：" + usage);
            return null;
        }

        // Callers must pass minArgs of at least 1, or empty args would make args[0] throw.
        Player target = plugin.getServer().getPlayer(args[0]);
        if (target == null) {
            sender.sendMessage("§c玩家不存在！");
        }
        return target;
    }
}
