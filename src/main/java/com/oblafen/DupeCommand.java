/*
 * Lets a player copy the item in the main hand, or in the off hand when the main hand is empty. It
 * adds a clone whose amount comes from dupe_amount in the config, and uses are limited by a
 * per-player cooldown of dupe_cooldown seconds.
 */
package com.oblafen;

import com.noGovCore;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class DupeCommand implements CommandExecutor {

    private final noGovCore plugin;
    /**
     * Last successful use per player in epoch milliseconds, held in memory only; a missing entry
     * counts as 0.
     */
    private final Map<UUID, Long> cooldownMap = new HashMap<>();

    public DupeCommand(noGovCore plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("该命令只能由玩家执行！");
            return true;
        }

        Player player = (Player) sender;
        UUID playerId = player.getUniqueId();

        FileConfiguration config = plugin.getConfig();
        int dupeAmount = config.getInt("dupe_amount");
        int dupeCooldown = config.getInt("dupe_cooldown");

        // 检查冷却时间
        if (System.currentTimeMillis() - cooldownMap.getOrDefault(playerId, 0L) < dupeCooldown * 1000) {
            // Example: dupe_cooldown 5 gives 5000 ms, so a retry 3000 ms after the last success is
            // refused.
            player.sendMessage("§c冷却时间未到！");
            return true;
        }

        // 获取玩家手上的物品
        ItemStack item = player.getInventory().getItemInMainHand();
        if (item.getType().isAir()) {
            item = player.getInventory().getItemInOffHand();
        }

        if (item.getType().isAir()) {
            player.sendMessage("§c你手上没有物品！");
            return true;
        }

        // 复制物品
        ItemStack newItem = item.clone();
        newItem.setAmount(dupeAmount);

        // 放入背包，放不下时取回已放入的部分并提示空间不足
        Map<Integer, ItemStack> left = player.getInventory().addItem(newItem);
        if (!left.isEmpty()) {
            ItemStack added = newItem.clone();
            // addItem keys leftovers by argument index, so index 0 is this one stack: 64 asked, 24
            // left, 40 taken back.
            added.setAmount(dupeAmount - left.get(0).getAmount());
            player.getInventory().removeItem(added);
            player.sendMessage("§c背包空间不足！");
            return true;
        }

        player.sendMessage("§a物品复制成功！");
        // Stamped only on success, so a lack of space or empty hands start no cooldown.
        cooldownMap.put(playerId, System.currentTimeMillis());
        return true;
    }
}
