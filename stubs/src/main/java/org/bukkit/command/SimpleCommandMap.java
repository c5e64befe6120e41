// Stand-in of Bukkit's SimpleCommandMap: commands by lowercased name and alias.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SimpleCommandMap {
    private final Map<String, Command> knownCommands = new HashMap<>();

    /**
     * Later names overwrite earlier ones and no plugin-prefixed name is added, unlike Bukkit.
     */
    public void register(Command command) {
        knownCommands.put(command.getName().toLowerCase(), command);
        command.getAliases().forEach(alias -> knownCommands.put(alias.toLowerCase(), command));
    }

    public Map<String, Command> getKnownCommands() {
        return knownCommands;
    }

    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        Command command = knownCommands.get(parts[0].toLowerCase());
        if (command == null) {
            return false;
        }
        command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        return true;
    }
}
