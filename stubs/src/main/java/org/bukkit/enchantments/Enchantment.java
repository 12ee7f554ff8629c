// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit.enchantments;

public class Enchantment {

    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
