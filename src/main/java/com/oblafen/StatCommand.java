/*
 * Keeps per-player counts of kills, joins, deaths and quits in a map keyed by UUID and shows
 * callers their own counts on /stat. Other code raises the counts through the increment methods.
 * Nothing here saves them, so they start from zero whenever this object is created.
 */
package com.oblafen;

import com.noGovCore;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatCommand implements CommandExecutor {

    private final noGovCore plugin;
    private final Map<UUID, PlayerStats> playerStatsMap = new HashMap<>();

    public StatCommand(noGovCore plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§c该命令只能由玩家执行！");
            return true;
        }

        Player player = (Player) sender;
        UUID playerId = player.getUniqueId();
        // An unknown player sees a fresh all-zero record, which is not stored in the map.
        PlayerStats stats = playerStatsMap.getOrDefault(playerId, new PlayerStats());

        player.sendMessage("§6你的个人信息:");
        player.sendMessage("§a击杀数量: §e" + stats.getKills());
        player.sendMessage("§a加入游戏次数: §e" + stats.getJoins());
        player.sendMessage("§a死亡数量: §e" + stats.getDeaths());
        player.sendMessage("§a退出游戏次数: §e" + stats.getQuits());

        return true;
    }

    public PlayerStats getPlayerStats(UUID playerId) {
        // For an unknown id the returned record is a new object outside the map, so changes made
        // to it are lost; the increment methods are what record counts.
        return playerStatsMap.getOrDefault(playerId, new PlayerStats());
    }

    public void incrementKill(UUID playerId) {
        PlayerStats stats = playerStatsMap.getOrDefault(playerId, new PlayerStats());
        stats.incrementKills();
        // The put stores the record the first time a player is counted; later calls put back the
        // same object. The other three increment methods follow the same pattern.
        playerStatsMap.put(playerId, stats);
    }

    public void incrementJoin(UUID playerId) {
        PlayerStats stats = playerStatsMap.getOrDefault(playerId, new PlayerStats());
        stats.incrementJoins();
        playerStatsMap.put(playerId, stats);
    }

    public void incrementDeath(UUID playerId) {
        PlayerStats stats = playerStatsMap.getOrDefault(playerId, new PlayerStats());
        stats.incrementDeaths();
        playerStatsMap.put(playerId, stats);
    }

    public void incrementQuit(UUID playerId) {
        PlayerStats stats = playerStatsMap.getOrDefault(playerId, new PlayerStats());
        stats.incrementQuits();
        playerStatsMap.put(playerId, stats);
    }

    /**
     * Plain counters that start at zero and grow by one per increment call.
     */
    public static class PlayerStats {
        private int kills;
        private int joins;
        private int deaths;
        private int quits;

        public int getKills() {
            return kills;
        }

        public void incrementKills() {
            kills++;
        }

        public int getJoins() {
            return joins;
        }

        public void incrementJoins() {
            joins++;
        }

        public int getDeaths() {
            return deaths;
        }

        public void incrementDeaths() {
            deaths++;
        }

        public int getQuits() {
            return quits;
        }

        public void incrementQuits() {
            quits++;
        }
    }
}
