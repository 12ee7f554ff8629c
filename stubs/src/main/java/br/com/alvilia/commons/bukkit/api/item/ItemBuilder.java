// Replacement of the commons library: a small working version of what the plug-in calls.
package br.com.alvilia.commons.bukkit.api.item;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    private Material type = Material.AIR;
    private int amount = 1;
    private short data;
    private String name;
    private String[] lore;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemBuilder type(Material type) {
        this.type = type;
        return this;
    }

    public ItemBuilder amount(int amount) {
        this.amount = amount;
        return this;
    }

    public ItemBuilder data(int data) {
        this.data = (short) data;
        return this;
    }

    public ItemBuilder name(String name) {
        this.name = name;
        return this;
    }

    public ItemBuilder lore(String[] lore) {
        this.lore = lore;
        return this;
    }

    public ItemBuilder enchant(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
        return this;
    }

    public ItemStack build() {
        ItemStack item = new ItemStack(type, amount, data);
        for (Map.Entry<Enchantment, Integer> enchantment : enchantments.entrySet()) {
            item.addUnsafeEnchantment(enchantment.getKey(), enchantment.getValue());
        }
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(name);
            meta.setLore(lore == null ? null : Arrays.asList(lore));
            item.setItemMeta(meta);
        }
        return item;
    }
}
