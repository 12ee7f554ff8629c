// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {

    void setHelmet(ItemStack item);

    void setChestplate(ItemStack item);

    void setLeggings(ItemStack item);

    void setBoots(ItemStack item);

    /** Boots first; null clears the armour. */
    void setArmorContents(ItemStack[] items);

    ItemStack[] getArmorContents();

    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);

    int getHeldItemSlot();
}
