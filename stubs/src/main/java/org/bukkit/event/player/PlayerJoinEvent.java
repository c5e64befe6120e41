// Stand-in of Bukkit's PlayerJoinEvent; its message is shown to everyone unless a handler sets it to null.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
    public PlayerJoinEvent(Player player, String message) {
        super(player, message);
    }

    public void setJoinMessage(String message) {
        this.message = message;
    }
}
