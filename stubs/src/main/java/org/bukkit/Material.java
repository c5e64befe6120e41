// Stand-in of Bukkit's Material, with the materials used here.
package org.bukkit;

public enum Material {
    AIR, STONE, DIAMOND, ENDER_CHEST;

    public boolean isAir() {
        return this == AIR;
    }
}
