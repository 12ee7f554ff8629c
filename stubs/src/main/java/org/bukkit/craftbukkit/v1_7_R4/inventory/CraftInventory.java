// Stand-in of the Minecraft server (CraftBukkit v1_7_R4): only what the plug-in calls.
package org.bukkit.craftbukkit.v1_7_R4.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {

    private final String title;
    protected final ItemStack[] items;

    public CraftInventory(String title, int size) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getName() { return title; }

    public int getSize() { return items.length; }

    public ItemStack getItem(int index) { return items[index]; }

    public void setItem(int index, ItemStack item) { items[index] = item; }

    private static boolean empty(ItemStack item) {
        return item == null || item.getType() == Material.AIR;
    }

    /**
     * Each stack takes the first empty slot whole; Bukkit first tops up similar stacks and splits
     * by maximum stack size.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            int slot = 0;
            while (slot < getSize() && !empty(items[slot])) {
                slot++;
            }
            if (slot < getSize()) {
                items[slot] = add[i];
            } else {
                left.put(i, add[i]);
            }
        }
        return left;
    }

    public void remove(Material material) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && items[i].getType() == material) {
                items[i] = null;
            }
        }
    }

    public void clear() {
        for (int i = 0; i < getSize(); i++) {
            items[i] = null;
        }
    }

    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[getSize()];
        System.arraycopy(items, 0, contents, 0, contents.length);
        return contents;
    }

    /** The filled slots, as "slot=item" words. */
    public String describe() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (!empty(items[i])) {
                text.append(text.length() == 0 ? "" : " ").append(i).append('=').append(items[i]);
            }
        }
        return text.toString();
    }
}
