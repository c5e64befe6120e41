/*
 * Sets up the plugin. On enable it writes the default config, attaches an executor to each of its
 * commands, and registers itself and a PlayerListener for events. The single StatCommand is kept
 * and exposed by getStatCommand, so other code can update its in-memory counts and /stat can read
 * them. As a listener it screens every typed command. It cancels any command that does not belong
 * to this plugin unless the player holds nogovcore.useallcommands.
 */
package com;

import com.listeners.PlayerListener;
import com.oblafen.BlockPlayerCommand;
import com.oblafen.DupeCommand;
import com.oblafen.HelpCommand;
import com.oblafen.KillCommand;
import com.oblafen.MessageCommand;
import com.oblafen.NgcCommand;
import com.oblafen.StatCommand;
import com.oblafen.SuperDupeCommand;
import com.oblafen.UnblockPlayerCommand;

import java.lang.reflect.Field;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class noGovCore extends JavaPlugin implements Listener {

    private StatCommand statCommand;
    private BlockPlayerCommand blockPlayerCommand;

    @Override
    public void onEnable() {
        // Copies the bundled config.yml to the data folder only if none exists there yet, leaving
        // an existing file untouched.
        saveDefaultConfig();
        getLogger().info("NoGovCore 插件已启用！");

        // 初始化命令处理器
        statCommand = new StatCommand(this);
        blockPlayerCommand = new BlockPlayerCommand(this);

        // 注册命令
        getCommand("kill").setExecutor(new KillCommand(this));
        getCommand("dupe").setExecutor(new DupeCommand(this));
        // Kept in a field so the same instance can also be handed to the /unpb and /msg executors,
        // and all three work with one object.
        getCommand("pb").setExecutor(blockPlayerCommand);
        getCommand("unpb").setExecutor(new UnblockPlayerCommand(blockPlayerCommand, this));
        getCommand("msg").setExecutor(new MessageCommand(blockPlayerCommand));
        getCommand("help").setExecutor(new HelpCommand());
        getCommand("stat").setExecutor(statCommand);
        getCommand("ngc").setExecutor(new NgcCommand(this));
        getCommand("superdupe").setExecutor(new SuperDupeCommand(this)); // 注册超级复制命令

        // 注册事件监听器
        getServer().getPluginManager().registerEvents(this, this);
        // The plugin itself was registered just before this, which is what lets
        // onPlayerCommandPreprocess below receive events.
        getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
    }

    @Override
    public void onDisable() {
        getLogger().info("NoGovCore 插件已停用！");
    }

    public StatCommand getStatCommand() {
        return statCommand;
    }

    @EventHandler
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        // Takes the first space-separated token, drops its leading slash and lowercases it, so
        // "/Kill me" gives "kill".
        String command = event.getMessage().split(" ")[0].substring(1).toLowerCase(); // 获取命令部分并转换为小写

        // 检查命令是否属于本插件
        Map<String, Command> commands = getCommandMap();
        boolean isAllowedCommand = false;
        for (Command cmd : commands.values()) {
            // Aliases are matched with contains, so an alias matches only if its stored form
            // equals the lowercased token exactly.
            if (cmd.getName().equalsIgnoreCase(command) || cmd.getAliases().contains(command)) {
                // A name match is not enough: the command must be a PluginCommand owned by this
                // plugin, so same-named commands of other plugins or the server stay blocked.
                if (cmd instanceof PluginCommand && ((PluginCommand) cmd).getPlugin() == this) {
                    isAllowedCommand = true;
                    break;
                }
            }
        }

        // 如果命令不在插件命令列表中且玩家没有权限，取消命令
        if (!isAllowedCommand && !player.hasPermission("nogovcore.useallcommands")) {
            // Cancelling the event keeps the command from being dispatched at all.
            event.setCancelled(true);
            player.sendMessage("§c你没有权限使用该指令！");
        }
    }

    // 使用反射获取命令映射
    private Map<String, Command> getCommandMap() {
        try {
            // getDeclaredField looks only at the server's own runtime class, not its superclasses,
            // and the field is private, hence setAccessible.
            Field field = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            field.setAccessible(true);
            return ((SimpleCommandMap) field.get(Bukkit.getServer())).getKnownCommands();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached only when the reflective lookup throws, after its stack trace is printed.
        return null;
    }
}
