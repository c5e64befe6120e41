// Stand-in of Bukkit's PlayerInventory: 36 slots, slot 0 held in the main hand, an empty off hand.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];

    public ItemStack[] getContents() {
        return contents;
    }

    public ItemStack getItemInMainHand() {
        return contents[0] == null ? new ItemStack(Material.AIR, 0) : contents[0];
    }

    public ItemStack getItemInOffHand() {
        return new ItemStack(Material.AIR, 0);
    }

    /**
     * Every material stacks to 64 here; Bukkit's addItem uses each material's own maximum stack
     * size.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < contents.length && amount > 0; slot++) {
                    ItemStack stack = contents[slot];
                    if (pass == 1 && stack == null) {
                        stack = contents[slot] = new ItemStack(items[i].getType(), 0);
                    }
                    if (stack != null && stack.getType() == items[i].getType()) {
                        int moved = Math.min(amount, 64 - stack.getAmount());
                        stack.setAmount(stack.getAmount() + moved);
                        amount -= moved;
                    }
                }
            }
            if (amount > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(amount);
                left.put(i, rest);
            }
        }
        return left;
    }

    /**
     * It takes one stack and returns nothing, where Bukkit's takes several and returns a map of
     * what was left.
     */
    public void removeItem(ItemStack item) {
        int amount = item.getAmount();
        for (int slot = 0; slot < contents.length && amount > 0; slot++) {
            if (contents[slot] != null && contents[slot].getType() == item.getType()) {
                int taken = Math.min(amount, contents[slot].getAmount());
                contents[slot].setAmount(contents[slot].getAmount() - taken);
                amount -= taken;
                if (contents[slot].getAmount() == 0) {
                    contents[slot] = null;
                }
            }
        }
    }
}
