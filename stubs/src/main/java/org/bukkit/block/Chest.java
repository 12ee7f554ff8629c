// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Chest extends BlockState {

    Inventory getInventory();
}
