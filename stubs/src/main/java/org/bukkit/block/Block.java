// Stand-in of Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
    private final Material type;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    /**
     * A fresh Location without coordinates, unlike Bukkit's.
     */
    public Location getLocation() {
        return new Location();
    }

    public BlockState getState() {
        return new BlockState(type);
    }
}
