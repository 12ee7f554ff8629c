// Stand-in of the Minecraft server (CraftBukkit v1_7_R4): only what the plug-in calls.
// 36 slots; indices 36 to 39 reach the armour, boots first.
package org.bukkit.craftbukkit.v1_7_R4.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {

    private int heldSlot;

    public CraftInventoryPlayer() {
        super("container.inventory", 40);
    }

    @Override
    public int getSize() { return 36; }

    public void setBoots(ItemStack item) { items[36] = item; }
    public void setLeggings(ItemStack item) { items[37] = item; }
    public void setChestplate(ItemStack item) { items[38] = item; }
    public void setHelmet(ItemStack item) { items[39] = item; }

    public void setArmorContents(ItemStack[] armour) {
        for (int i = 0; i < 4; i++) {
            items[36 + i] = armour == null ? null : armour[i];
        }
    }

    public ItemStack[] getArmorContents() {
        ItemStack[] armour = new ItemStack[4];
        System.arraycopy(items, 36, armour, 0, 4);
        return armour;
    }

    public ItemStack getItemInHand() {
        return items[heldSlot] == null ? new ItemStack(Material.AIR) : items[heldSlot];
    }

    public void setItemInHand(ItemStack item) { items[heldSlot] = item; }

    public int getHeldItemSlot() { return heldSlot; }

    /**
     * Takes any index; Bukkit accepts only 0 to 8 and throws IllegalArgumentException otherwise.
     */
    public void setHeldItemSlot(int slot) { heldSlot = slot; }
}
