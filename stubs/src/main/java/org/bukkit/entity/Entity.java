// Stand-in of the Minecraft server (Bukkit 1.7.10 API): only what the plug-in calls.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {

    Location getLocation();

    World getWorld();

    UUID getUniqueId();

    boolean teleport(Location location);

    boolean teleport(Entity destination);

    List<Entity> getNearbyEntities(double x, double y, double z);

    void setVelocity(Vector velocity);

    Vector getVelocity();

    float getFallDistance();

    void setFallDistance(float distance);

    void setFireTicks(int ticks);
}
