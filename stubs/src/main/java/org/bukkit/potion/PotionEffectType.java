// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit.potion;

public class PotionEffectType {

    public static final PotionEffectType SLOW = new PotionEffectType("SLOW");
    public static final PotionEffectType POISON = new PotionEffectType("POISON");
    public static final PotionEffectType WITHER = new PotionEffectType("WITHER");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
