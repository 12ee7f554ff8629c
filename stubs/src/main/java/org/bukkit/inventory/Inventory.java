// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public interface Inventory {

    /** The title. */
    String getName();

    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    /** Each stack goes to the first empty slot; what finds none is returned by its argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    void remove(Material material);

    void clear();

    ItemStack[] getContents();
}
