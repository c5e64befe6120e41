// Stand-in of Bukkit's PlayerQuitEvent; its message is shown to everyone unless a handler sets it to null.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
    public PlayerQuitEvent(Player player, String message) {
        super(player, message);
    }

    public void setQuitMessage(String message) {
        this.message = message;
    }
}
