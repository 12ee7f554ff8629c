// Stand-in of the Minecraft server (CraftBukkit v1_7_R4): only what the plug-in calls.
package org.bukkit.craftbukkit.v1_7_R4.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.meta.ItemMeta;

/**
 * Only the display name and lore are kept; CraftBukkit's class also stores enchantments.
 */
public class CraftItemMeta implements ItemMeta, Cloneable {

    private String displayName;
    private List<String> lore;

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { this.displayName = name; }

    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    @Override
    public CraftItemMeta clone() {
        CraftItemMeta copy = new CraftItemMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        return copy;
    }
}
