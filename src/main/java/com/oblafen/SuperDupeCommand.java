/*
 * Works like the ordinary copy command but is gated by the superdupe.ngc permission, which
 * NgcCommand grants. It reads its amount and cooldown from superdupe_amount and
 * superdupe_cooldown. Its cooldown map is separate from the ordinary command's, so using one
 * command does not delay the other.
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

public class SuperDupeCommand implements CommandExecutor {

    private final noGovCore plugin;
    private final Map<UUID, Long> cooldownMap = new HashMap<>();

    public SuperDupeCommand(noGovCore plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§c该命令只能由玩家执行！");
            return true;
        }

        Player player = (Player) sender;
        // Checked before the cooldown, so a refused player gets no cooldown entry.
        if (!player.hasPermission("superdupe.ngc")) {
            player.sendMessage("§c你没有权限执行此命令！");
            return true;
        }

        UUID playerId = player.getUniqueId();

        FileConfiguration config = plugin.getConfig();
        int superDupeAmount = config.getInt("superdupe_amount");
        int superDupeCooldown = config.getInt("superdupe_cooldown");

        // 检查冷却时间
        if (System.currentTimeMillis() - cooldownMap.getOrDefault(playerId, 0L) < superDupeCooldown * 1000) {
            // The cooldown is in seconds but compared in milliseconds: superdupe_cooldown 2 blocks
            // retries within 2000 ms of the last success.
            player.sendMessage("§c冷却时间未到！");
            return true;
        }

        // 获取玩家手上的物品
        ItemStack item = player.getInventory().getItemInMainHand();
        // The main hand is tried first; the off hand is used only when the main hand holds air.
        if (item.getType().isAir()) {
            item = player.getInventory().getItemInOffHand();
        }

        if (item.getType().isAir()) {
            player.sendMessage("§c你手上没有物品！");
            return true;
        }

        // 复制物品
        ItemStack newItem = item.clone();
        newItem.setAmount(superDupeAmount);

        // 放入背包，放不下时取回已放入的部分并提示空间不足
        Map<Integer, ItemStack> left = player.getInventory().addItem(newItem);
        if (!left.isEmpty()) {
            ItemStack added = newItem.clone();
            // The leftover at index 0 belongs to the single stack added. For example, 128
            // requested and 100 left over means 28 were placed and are taken back.
            added.setAmount(superDupeAmount - left.get(0).getAmount());
            player.getInventory().removeItem(added);
            player.sendMessage("§c背包空间不足！");
            return true;
        }

        player.sendMessage("§a物品复制成功！");
        // Set only after the whole stack was added.
        cooldownMap.put(playerId, System.currentTimeMillis());
        return true;
    }
}
