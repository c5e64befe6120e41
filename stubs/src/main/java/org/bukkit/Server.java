// Stand-in of the server and its console launcher: loads the plugin from plugin.yml, then plays typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final World world = new World();
    public final CommandSender console = new CommandSender("CONSOLE");
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();

    public Server() {
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        JavaPlugin plugin = server.load(Path.of("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.run(line.trim());
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        }
        plugin.onDisable();
    }

    @SuppressWarnings("unchecked")
    public JavaPlugin load(Path pluginsFolder) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        String name = (String) description.get("name");
        // Command aliases must be a YAML list here, where Bukkit's plugin.yml also allows a single
        // string; command permissions and usage are not read.
        plugin.init(this, name, pluginsFolder.resolve(name));
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((command, properties) ->
                commandMap.register(new PluginCommand(command, (List<String>) properties.getOrDefault("aliases", List.of()), plugin)));
        plugin.onEnable();
        return plugin;
    }

    /**
     * Only an exact name, in any case, is found here; Bukkit's getPlayer also accepts the start of
     * an online player's name.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        Command command = commandMap.getKnownCommands().get(name.toLowerCase());
        return command instanceof PluginCommand ? (PluginCommand) command : null;
    }

    /** Plays one console line, as the README lists them. */
    public void run(String line) {
        String[] words = line.split(" ");
        Player player = words.length > 1 ? getPlayer(words[1]) : null;
        if (line.startsWith("/")) {
            command(console, line.substring(1));
        } else if (words[0].endsWith(":")) {
            type(getPlayer(words[0].substring(0, words[0].length() - 1)), line.substring(words[0].length() + 1));
        } else if (words[0].equals("join")) {
            player = new Player(words[1], words.length > 2 && words[2].equals("op"));
            players.put(words[1].toLowerCase(), player);
            announce(new PlayerJoinEvent(player, words[1] + " joined the game"));
        } else if (words[0].equals("quit")) {
            players.remove(words[1].toLowerCase());
            announce(new PlayerQuitEvent(player, words[1] + " left the game"));
        } else if (words[0].equals("give")) {
            player.getInventory().addItem(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
        } else if (words[0].equals("break")) {
            pluginManager.callEvent(new BlockBreakEvent(new Block(Material.valueOf(words[2])), player));
        } else if (words[0].equals("die")) {
            player.setKiller(words.length > 2 ? getPlayer(words[2]) : null);
            player.setHealth(0);
        } else if (words[0].equals("inv")) {
            Arrays.stream(player.getInventory().getContents()).filter(item -> item != null).forEach(System.out::println);
        } else {
            System.out.println("lines: join <name> [op], quit <name>, give <name> <MATERIAL> <amount>, break <name> <MATERIAL>,"
                    + " die <name> [<killer>], inv <name>, <name>: <text>, /<command>");
        }
    }

    private void type(Player player, String text) {
        // Unlike in Bukkit, chat here has no format or recipients to change and goes as "<name>
        // text" to every player, and the command run is the typed text, not the event's message.
        PlayerEvent event = text.startsWith("/") ? new PlayerCommandPreprocessEvent(player, text) : new AsyncPlayerChatEvent(player, text);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        if (text.startsWith("/")) {
            command(player, text.substring(1));
        } else {
            players.values().forEach(p -> p.sendMessage("<" + player.getName() + "> " + text));
        }
    }

    private void command(CommandSender sender, String commandLine) {
        if (!commandMap.dispatch(sender, commandLine)) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        }
    }

    private void announce(PlayerEvent event) {
        pluginManager.callEvent(event);
        if (event.getMessage() != null) {
            players.values().forEach(p -> p.sendMessage(event.getMessage()));
        }
    }
}
