// Stand-in of Bukkit's MaterialData.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MaterialData {
    private final Material type;

    public MaterialData(Material type) {
        this.type = type;
    }

    public ItemStack toItemStack(int amount) {
        return new ItemStack(type, amount);
    }
}
