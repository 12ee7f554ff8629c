// Stand-in of the Minecraft server (NMS v1_7_R4): only what the plug-in calls.
package net.minecraft.server.v1_7_R4;

import java.util.UUID;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;

public abstract class Entity {

    public World world;
    public double locX, locY, locZ, motX, motY, motZ;
    public float yaw, pitch, fallDistance;
    public int fireTicks;
    public boolean dead;
    protected UUID uniqueID = UUID.randomUUID();
    protected CraftEntity bukkitEntity;
    private boolean invisible;

    public Entity(World world) {
        this.world = world;
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        this.locX = x;
        this.locY = y;
        this.locZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /** One tick of this entity's life. */
    public void h() {}

    public void die() {
        dead = true;
        // Drops the entity from the world's list at once, where the server's die() only marks it
        // dead and the world removes it on a later tick.
        world.removeEntity(this);
    }

    public boolean isInvisible() { return invisible; }

    public void setInvisible(boolean invisible) { this.invisible = invisible; }

    public UUID getUniqueID() { return uniqueID; }

    public CraftEntity getBukkitEntity() {
        if (bukkitEntity == null) {
            bukkitEntity = new CraftEntity(this);
        }
        return bukkitEntity;
    }
}
