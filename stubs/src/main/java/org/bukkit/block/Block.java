// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {

    Material getType();

    void setType(Material type);

    Block getRelative(BlockFace face);

    Location getLocation();

    BlockState getState();

    int getX();

    int getY();

    int getZ();
}
