/*
 * Resolves the recipient through BlockPlayerCommand.findTarget and refuses if that player has
 * blocked the sender. Otherwise it sends the joined text to the recipient and echoes it back to
 * the sender.
 */
package com.oblafen;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sends the rest of the line to an online player as a private message, unless that player has
 * blocked the sender with BlockPlayerCommand.
 */
public class MessageCommand implements CommandExecutor {

    private final BlockPlayerCommand blockPlayerCommand;

    public MessageCommand(BlockPlayerCommand blockPlayerCommand) {
        this.blockPlayerCommand = blockPlayerCommand;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Two arguments ensure a name and at least one word of text; when findTarget returns null
        // it has already answered the sender.
        Player target = blockPlayerCommand.findTarget(sender, args, 2, "/msg 玩家名称 消息");
        if (target == null) {
            return true;
        }

        Player player = (Player) sender;
        // The argument order matters: the target's set holds whom the target blocked, so a block
        // silences messages sent to the player who set it.
        if (blockPlayerCommand.isBlocked(target.getUniqueId(), player.getUniqueId())) {
            player.sendMessage("§c对方已屏蔽你的消息！");
            return true;
        }

        // For args bob, hi, there this gives "hi there".
        String message = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
        target.sendMessage("§d[私信] §e" + player.getName() + "§7: §f" + message);
        player.sendMessage("§a已发送给 §e" + target.getName() + "§7: §f" + message);
        return true;
    }
}
