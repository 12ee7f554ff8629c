// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {

    String getName();

    Block getBlockAt(int x, int y, int z);

    void strikeLightning(Location location);

    <T> void playEffect(Location location, Effect effect, T data, int radius);

    void playSound(Location location, Sound sound, float volume, float pitch);
}
