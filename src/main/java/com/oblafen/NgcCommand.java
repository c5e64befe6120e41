/*
 * Administers the plugin through subcommands. reload rereads the config, superdupe give grants
 * superdupe.ngc to an online player through a permission attachment owned by this plugin, and
 * superdupe take removes that player's attachments from this plugin. Each branch checks its
 * permission node, then the argument count, then finds the player. At the first failed check it
 * replies with an error and returns true.
 */
package com.oblafen;

import com.noGovCore;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class NgcCommand implements CommandExecutor {

    private final noGovCore plugin;

    public NgcCommand(noGovCore plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            sender.sendMessage("§c命令格式：/ngc [reload|superdupe give|superdupe take]");
            return true;
        }

        // Only the subcommand words are lowercased; the player name in args[2] is passed on as
        // typed.
        switch (args[0].toLowerCase()) {
            case "reload":
                if (!sender.hasPermission("ngc.reload")) {
                    sender.sendMessage("§c你没有权限执行此命令！");
                    return true;
                }
                // Rereads config.yml, so the next /dupe or /superdupe call sees new amounts and
                // cooldowns; the cooldown maps held by those executors are left as they are.
                plugin.reloadConfig();
                sender.sendMessage("§a插件已重载！");
                return true;

            case "superdupe":
                if (args.length < 2) {
                    sender.sendMessage("§c命令格式：/ngc superdupe [give|take]");
                    return true;
                }

                switch (args[1].toLowerCase()) {
                    case "give":
                        if (!sender.hasPermission("ngc.superdupe.give")) {
                            sender.sendMessage("§c你没有权限执行此命令！");
                            return true;
                        }

                        if (args.length < 3) {
                            sender.sendMessage("§c命令格式：/ngc superdupe give 玩家名称");
                            return true;
                        }

                        String playerName = args[2];
                        // Looks up online players only; null means no match.
                        Player player = plugin.getServer().getPlayer(playerName);
                        if (player == null) {
                            sender.sendMessage("§c玩家不存在！");
                            return true;
                        }

                        // Each give adds a new attachment, so repeated gives stack several
                        // attachments from this plugin on the player.
                        PermissionAttachment attachment = player.addAttachment(plugin);
                        attachment.setPermission("superdupe.ngc", true);
                        sender.sendMessage("§a已给予 §e" + playerName + " §asuperdupe.ngc 权限！");
                        return true;

                    case "take":
                        if (!sender.hasPermission("ngc.superdupe.take")) {
                            sender.sendMessage("§c你没有权限执行此命令！");
                            return true;
                        }

                        if (args.length < 3) {
                            sender.sendMessage("§c命令格式：/ngc superdupe take 玩家名称");
                            return true;
                        }

                        // playerName and player were declared in the give case; both cases share
                        // the switch's scope, so they are reassigned here rather than redeclared.
                        playerName = args[2];
                        player = plugin.getServer().getPlayer(playerName);
                        if (player == null) {
                            sender.sendMessage("§c玩家不存在！");
                            return true;
                        }

                        // 找到本插件添加的权限附件并移除
                        PermissionAttachment attachmentToRemove;
                        // Removes every attachment this plugin owns on the player, not only the
                        // superdupe.ngc one. The effective permissions are queried again on each
                        // pass because a removal changes them, and the loop ends when none from
                        // this plugin remain.
                        while ((attachmentToRemove = player.getEffectivePermissions().stream()
                                .filter(pa -> pa.getAttachment() != null && pa.getAttachment().getPlugin().equals(plugin))
                                .map(PermissionAttachmentInfo::getAttachment)
                                .findFirst()
                                .orElse(null)) != null) {
                            player.removeAttachment(attachmentToRemove);
                        }
                        // Sent whether or not any attachment was found.
                        sender.sendMessage("§a已删除 §e" + playerName + " §asuperdupe.ngc 权限！");
                        return true;

                    default:
                        sender.sendMessage("§c未知子命令！");
                        return true;
                }

            default:
                sender.sendMessage("§c未知子命令！");
                return true;
        }
    }
}
