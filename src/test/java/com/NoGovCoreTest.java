/*
 * Each test makes a new Server that loads the plugin from plugin.yml into a temporary folder and
 * plays console lines through run. It then checks exact message strings, inventory counts or the
 * world's drops. Lines follow Server.run's forms, such as "join name [op]", "name: text" and
 * "/..." for the console, so any change to the plugin's texts must be made here too.
 */
package com;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Drives the plugin's jobs through the stand-in server, with the launcher's console lines.
 */
class NoGovCoreTest {

    @TempDir
    Path plugins;
    Server server;

    /**
     * A new Server also resets Bukkit's static server and makes a fresh plugin instance.
     */
    @BeforeEach
    void start() throws ReflectiveOperationException {
        server = new Server();
        server.load(plugins);
    }

    /**
     * Lines run in order, and an exception stops the test.
     */
    private void run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
    }

    private List<String> said(String name) {
        return server.getPlayer(name).messages;
    }

    /**
     * For example, stacks of 64 and 1 stone in two slots give 65.
     */
    private int count(String name, Material type) {
        int total = 0;
        for (ItemStack item : server.getPlayer(name).getInventory().getContents()) {
            total += item != null && item.getType() == type ? item.getAmount() : 0;
        }
        return total;
    }

    @Test
    void startSavesConfigAndAnAliasReachesTheExecutor() {
        assertTrue(Files.exists(plugins.resolve("NoGovCore/config.yml")));
        // Index 0 is the help header because joins send no message, as the stat test checks.
        run("join alice", "alice: /?");
        assertEquals("§6§lNoGovCore 插件帮助:", said("alice").get(0));
    }

    @Test
    void killCountsADeath() {
        run("join alice", "alice: /自杀", "alice: /stat");
        assertTrue(said("alice").contains("§a死亡数量: §e1"));
    }

    @Test
    void messagesStopAfterBlockAndResumeAfterUnblock() {
        run("join alice", "join bob", "alice: /msg bob hi there", "bob: /pb alice", "alice: /tell bob blocked");
        assertTrue(said("bob").get(0).endsWith("hi there"));
        assertFalse(said("bob").stream().anyMatch(m -> m.endsWith("blocked")));
        assertTrue(said("alice").contains("§c对方已屏蔽你的消息！"));
        run("bob: /unpb alice", "alice: /msg bob back", "alice: /msg carol hi");
        assertTrue(said("bob").get(said("bob").size() - 1).endsWith("back"));
        assertEquals("§c玩家不存在！", said("alice").get(said("alice").size() - 1));
    }

    @Test
    void dupeCopiesTheHeldItemOnceInTheCooldown() {
        // alice holds one diamond in slot 0: /d makes 2, /dupe straight after hits the cooldown,
        // and bob, holding nothing, gets only the empty-hand reply.
        run("join alice", "join bob", "give alice DIAMOND 1", "alice: /d", "alice: /dupe", "bob: /dupe");
        assertEquals(2, count("alice", Material.DIAMOND));
        assertTrue(said("alice").contains("§c冷却时间未到！"));
        assertEquals(List.of("§c你手上没有物品！"), said("bob"));
    }

    @Test
    void superDupeNeedsThePermissionThatNgcGivesAndTakes() {
        run("join alice", "give alice STONE 1", "alice: /sd");
        assertEquals(List.of("§c你没有权限执行此命令！"), said("alice"));
        // Giving the permission twice must not break it; the held stone then reaches 65.
        run("/ngc superdupe give alice", "/ngc superdupe give alice", "alice: /superdupe");
        assertEquals(65, count("alice", Material.STONE));
        // Bob's 2240 diamonds fill slots 1 to 35 at 64 each, so the only room left is 63 in his
        // one-stone stack, and the dupe must be refused.
        run("join bob", "give bob STONE 1", "give bob DIAMOND 2240", "/ngc superdupe give bob", "bob: /sd");
        assertEquals(List.of(1, "§c背包空间不足！"), List.of(count("bob", Material.STONE), said("bob").get(0)));
        run("/ngc superdupe take alice", "alice: /sd");
        assertEquals("§c你没有权限执行此命令！", said("alice").get(2));
    }

    @Test
    void reloadAppliesTheEditedConfigForOpsOnly() throws Exception {
        Files.writeString(plugins.resolve("NoGovCore/config.yml"), "dupe_amount: 5\ndupe_cooldown: 0\n");
        // Only the console's /ngc reload, not alice's, brings these values in: 5 copies with no
        // cooldown turn 1 diamond into 6.
        run("join alice", "give alice DIAMOND 1", "alice: /ngc reload", "/ngc reload", "alice: /d", "/ngc foo");
        assertEquals("§c你没有权限执行此命令！", said("alice").get(0));
        assertEquals(6, count("alice", Material.DIAMOND));
        // Slot 0 now holds 62 diamonds and stone fills the other 35 slots, so only 2 more fit and
        // the count must stay at 62.
        run("give alice DIAMOND 56", "give alice STONE 2240", "alice: /d");
        assertEquals(62, count("alice", Material.DIAMOND));
        assertEquals(List.of("§a插件已重载！", "§c未知子命令！"), server.console.messages);
    }

    @Test
    void statCountsJoinsQuitsDeathsAndKillsWithoutAnnouncingThem() {
        // die alice bob sets bob as killer before alice's death, giving alice one death and bob
        // one kill.
        run("join bob", "join alice", "quit alice", "join alice", "die alice bob", "alice: /stat", "bob: /s");
        assertEquals(List.of("§6你的个人信息:", "§a击杀数量: §e0", "§a加入游戏次数: §e2", "§a死亡数量: §e1", "§a退出游戏次数: §e1"),
                said("alice"));
        assertEquals(List.of("§6你的个人信息:", "§a击杀数量: §e1", "§a加入游戏次数: §e1", "§a死亡数量: §e0", "§a退出游戏次数: §e0"),
                said("bob"));
    }

    @Test
    void playersRunOnlyThisPluginsCommandsUnlessOp() {
        // Only admin, an op, gets through to the command map, which has no gamemode.
        run("join alice", "join admin op", "alice: /gamemode", "alice: /c", "admin: /gamemode");
        assertEquals(List.of("§c你没有权限使用该指令！", "§c你手上没有物品！"), said("alice"));
        assertTrue(said("admin").get(0).startsWith("Unknown command"));
    }

    @Test
    void breakingAnEnderChestDropsTheConfiguredCopies() {
        // The drop list text comes from ItemStack's toString.
        run("join alice", "break alice ENDER_CHEST");
        assertEquals("[ENDER_CHEST x1]", server.world.drops.toString());
        assertTrue(said("alice").get(0).contains("§e1"));
    }

    @Test
    void chatReachesNobody() {
        run("join alice", "join bob", "alice: hello");
        assertTrue(said("alice").isEmpty() && said("bob").isEmpty());
    }
}
