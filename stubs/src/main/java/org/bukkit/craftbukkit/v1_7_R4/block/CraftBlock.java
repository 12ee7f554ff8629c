// Stand-in of the Minecraft server (CraftBukkit v1_7_R4): only what the plug-in calls.
// A block is its own state: a chest's inventory and a sign's lines live on it.
package org.bukkit.craftbukkit.v1_7_R4.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.inventory.CraftInventory;
import org.bukkit.inventory.Inventory;

public class CraftBlock implements Block, Chest, Sign {

    private final CraftWorld world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private final CraftInventory inventory = new CraftInventory("Chest", 27);
    private final String[] lines = { "", "", "", "" };

    public CraftBlock(CraftWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    public Location getLocation() { return new Location(world, x, y, z); }

    /**
     * Returns the block itself, so edits to a chest or sign apply at once; CraftBukkit gives a
     * snapshot whose changes land only on update().
     */
    public BlockState getState() { return this; }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    /**
     * Does nothing and returns true, because no state is ever copied here.
     */
    public boolean update() { return true; }

    public boolean update(boolean force) { return true; }

    public Inventory getInventory() { return inventory; }

    public String[] getLines() { return lines.clone(); }

    public String getLine(int index) { return lines[index]; }

    public void setLine(int index, String line) { lines[index] = line; }

    @Override
    public String toString() {
        String text = "block " + x + " " + y + " " + z + " " + type;
        if (type == Material.CHEST) {
            text += " " + inventory.describe();
        } else if (type == Material.SIGN_POST || type == Material.WALL_SIGN) {
            text += " " + String.join("|", lines);
        }
        return text;
    }
}
