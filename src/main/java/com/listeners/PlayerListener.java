/*
 * Bukkit event handlers that feed per-player counters in the plugin's StatCommand, keyed by UUID,
 * and hide join and quit messages and all chat. Breaking an ender chest also drops a configured
 * number of extra copies at the block. The StatCommand is fetched once at construction, so the
 * plugin must already provide it when this listener is built.
 */
package com.listeners;

import com.oblafen.StatCommand;
import com.noGovCore;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Listens for player events, counts joins, quits and deaths per player UUID, credits each kill
 * to the killer, and alters drops and chat.
 */
public class PlayerListener implements Listener {
    private final noGovCore plugin;
    private final StatCommand statCommand;

    public PlayerListener(noGovCore plugin) {
        this.plugin = plugin;
        // Kept for the listener's lifetime; a later replacement in the plugin is not seen here.
        this.statCommand = plugin.getStatCommand();
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        statCommand.incrementJoin(player.getUniqueId());
        // 屏蔽加入消息
        event.setJoinMessage(null);
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        statCommand.incrementQuit(player.getUniqueId());
        // 屏蔽退出消息
        event.setQuitMessage(null);
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        statCommand.incrementDeath(player.getUniqueId());
        // getKiller is null when no player caused the death, so only player kills are credited.
        if (player.getKiller() != null) {
            statCommand.incrementKill(player.getKiller().getUniqueId());
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        Block block = event.getBlock();
        // 检查方块类型是否为末影箱
        if (block.getType() == Material.ENDER_CHEST) {
            // 获取复制数量配置
            int enderChestCopyAmount = plugin.getConfig().getInt("ender_chest_copy_amount");
            // 由方块状态获取末影箱物品
            ItemStack enderChestItem = block.getState().getData().toItemStack(1);
            // 复制末影箱物品
            for (int i = 0; i < enderChestCopyAmount; i++) {
                // The block's own drop is untouched, so a value of 3 gives three copies on top of
                // it; 0, negative or a missing key (getInt gives 0) adds none.
                player.getWorld().dropItemNaturally(block.getLocation(), enderChestItem);
            }
            player.sendMessage("§a你挖掘了一个潜影盒并复制了 §e" + enderChestCopyAmount + " §a个潜影盒！");
        }
    }

    /**
     * Every chat message is cancelled, so none is broadcast.
     */
    @EventHandler
    public void onAsyncPlayerChat(AsyncPlayerChatEvent event) {
        // 取消聊天事件
        event.setCancelled(true);
    }
}
