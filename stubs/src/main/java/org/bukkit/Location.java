// Stand-in of Bukkit's Location: where a block stood; nothing here reads its coordinates.
package org.bukkit;

public class Location {
}
