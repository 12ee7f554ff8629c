// Stand-in of the Minecraft server (CraftBukkit v1_7_R4): only what the plug-in calls.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {

    protected final net.minecraft.server.v1_7_R4.Entity handle;

    public CraftEntity(net.minecraft.server.v1_7_R4.Entity handle) {
        this.handle = handle;
    }

    public net.minecraft.server.v1_7_R4.Entity getHandle() { return handle; }

    public Location getLocation() {
        return new Location(getWorld(), handle.locX, handle.locY, handle.locZ, handle.yaw, handle.pitch);
    }

    public World getWorld() { return handle.world.getWorld(); }

    public UUID getUniqueId() { return handle.getUniqueID(); }

    /**
     * Sets the position and always returns true; unlike CraftBukkit's player teleport, no
     * PlayerTeleportEvent fires, so no listener can cancel it.
     */
    public boolean teleport(Location location) {
        handle.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        return true;
    }

    public boolean teleport(Entity destination) { return teleport(destination.getLocation()); }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (net.minecraft.server.v1_7_R4.Entity other : handle.world.entityList) {
            // Compares positions only, not bounding boxes as CraftBukkit does.
            if (other != handle && Math.abs(other.locX - handle.locX) <= x && Math.abs(other.locY - handle.locY) <= y
                    && Math.abs(other.locZ - handle.locZ) <= z) {
                near.add(other.getBukkitEntity());
            }
        }
        return near;
    }

    public void setVelocity(Vector velocity) {
        handle.motX = velocity.getX();
        handle.motY = velocity.getY();
        handle.motZ = velocity.getZ();
    }

    public Vector getVelocity() { return new Vector(handle.motX, handle.motY, handle.motZ); }

    public float getFallDistance() { return handle.fallDistance; }

    public void setFallDistance(float distance) { handle.fallDistance = distance; }

    public void setFireTicks(int ticks) { handle.fireTicks = ticks; }
}
