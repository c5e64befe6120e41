package com.oblafen;

import com.noGovCore;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Kills the player who runs it; the death is counted like any other.
 */
public class KillCommand implements CommandExecutor {

    /**
     * The plugin argument is not used.
     */
    public KillCommand(noGovCore plugin) {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only a player has health to set, so the console is refused.
        if (!(sender instanceof Player)) {
            sender.sendMessage("§c该命令只能由玩家执行！");
            return true;
        }

        ((Player) sender).setHealth(0);
        return true;
    }
}
