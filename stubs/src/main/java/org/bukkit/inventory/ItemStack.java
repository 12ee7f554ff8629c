// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.inventory.CraftItemMeta;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }

    /** A copy of the meta; null for air. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        return meta == null ? new CraftItemMeta() : ((CraftItemMeta) meta).clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : ((CraftItemMeta) meta).clone();
        // Always true here; Bukkit returns false when the meta does not suit the item's type.
        return true;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    /**
     * The live map, which callers can change; Bukkit returns an unmodifiable one.
     */
    public Map<Enchantment, Integer> getEnchantments() { return enchantments; }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("ItemStack{").append(type).append(" x ").append(amount);
        if (durability != 0) {
            text.append(" data ").append(durability);
        }
        if (meta != null && meta.getDisplayName() != null) {
            text.append(" \"").append(meta.getDisplayName()).append('"');
        }
        for (Map.Entry<Enchantment, Integer> enchantment : enchantments.entrySet()) {
            text.append(' ').append(enchantment.getKey().getName()).append(' ').append(enchantment.getValue());
        }
        return text.append('}').toString();
    }
}
