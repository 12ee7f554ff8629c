// Stand-in of the Minecraft server (CraftBukkit v1_7_R4): only what the plug-in calls.
// One world of blocks that default to AIR; effects and sounds print themselves.
package org.bukkit.craftbukkit.v1_7_R4;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_7_R4.block.CraftBlock;

public class CraftWorld implements World {

    private final String name;
    private final Map<String, CraftBlock> blocks = new HashMap<>();
    private final net.minecraft.server.v1_7_R4.World handle = new net.minecraft.server.v1_7_R4.World(this);

    public CraftWorld(String name) {
        this.name = name;
    }

    public net.minecraft.server.v1_7_R4.World getHandle() { return handle; }

    public String getName() { return name; }

    public CraftBlock getBlockAt(int x, int y, int z) {
        // Each position gets one cached block that starts as AIR, while a real world holds
        // generated or loaded terrain.
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new CraftBlock(this, x, y, z));
    }

    /**
     * This is a fixed point, while CraftBukkit returns the spawn stored for the world.
     */
    public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5); }

    public void strikeLightning(Location location) {
        print("lightning at", location);
        Block block = location.getBlock();
        if (block.getType() == Material.AIR) {
            block.setType(Material.FIRE);
        }
    }

    public <T> void playEffect(Location location, Effect effect, T data, int radius) {
        print("effect " + effect + " " + data + " at", location);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        print("sound " + sound + " at", location);
    }

    private void print(String what, Location location) {
        Bukkit.getServer().print("[world] " + what + " " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
    }
}
