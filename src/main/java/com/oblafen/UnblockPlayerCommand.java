/*
 * Removes one entry from the block sets that BlockPlayerCommand holds, so that player's private
 * messages reach the sender again.
 */
package com.oblafen;

import com.noGovCore;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Lifts a block that BlockPlayerCommand keeps, with the same checks.
 */
public class UnblockPlayerCommand implements CommandExecutor {

    private final BlockPlayerCommand blockPlayerCommand;

    /**
     * plugin is not kept; every lookup goes through blockPlayerCommand.
     */
    public UnblockPlayerCommand(BlockPlayerCommand blockPlayerCommand, noGovCore plugin) {
        this.blockPlayerCommand = blockPlayerCommand;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The named player must be online for the block to be lifted.
        Player target = blockPlayerCommand.findTarget(sender, args, 1, "/unpb 玩家名称");
        if (target != null) {
            // Removing a block that was never set changes nothing.
            blockPlayerCommand.unblock(((Player) sender).getUniqueId(), target.getUniqueId());
            sender.sendMessage("§a已取消屏蔽 §e" + target.getName() + " §a的消息！");
        }
        return true;
    }
}
