/*
 * Prints a fixed list of the plugin's commands, aliases and required permissions to any sender,
 * ignoring arguments.
 */
package com.oblafen;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class HelpCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The § codes set colour and format; §m on the run of dashes draws a strikethrough
        // divider.
        sender.sendMessage("§6§lNoGovCore 插件帮助:");
        sender.sendMessage("§7§m----------------------------------------------------");
        sender.sendMessage("§a/kill, /4, /514, /suicide, /自杀 §f- 杀死自己");
        sender.sendMessage("§a/dupe, /d, /copy, /c, /复制 §f- 复制手上或副手上的物品");
        sender.sendMessage("§a/pb, /屏蔽 §f- 屏蔽玩家的消息");
        sender.sendMessage("§a/unpb, /取消屏蔽 §f- 取消屏蔽玩家消息");
        sender.sendMessage("§a/msg, /w, /tell, /chat, /私信 §f- 私信其他玩家");
        sender.sendMessage("§a/help, /?, /帮助 §f- 显示本插件帮助");
        sender.sendMessage("§a/stat, /s, /个人信息 §f- 查看玩家的击杀数量，加入游戏次数，死亡数量，退出游戏次数");
        // The permission notes are text only; NgcCommand and SuperDupeCommand make the actual
        // checks.
        sender.sendMessage("§a/ngc reload §f- 重载插件（需要OP权限）");
        sender.sendMessage("§a/superdupe, /sd, /sdupe, /超级复制 §f- 复制手上或副手上的物品（需要superdupe.ngc权限）");
        sender.sendMessage("§a/ngc superdupe give §f- 给予玩家superdupe.ngc权限（需要OP权限）");
        sender.sendMessage("§a/ngc superdupe take §f- 删除玩家superdupe.ngc权限（需要OP权限）");
        sender.sendMessage("§7§m----------------------------------------------------");
        // Returning true tells Bukkit the command was handled, so it prints no usage text.
        return true;
    }
}
