// Stand-in of the Minecraft server (NMS v1_7_R4): only what the plug-in calls.
package net.minecraft.server.v1_7_R4;

public class EntityFishingHook extends Entity {

    public EntityPlayer owner;

    public EntityFishingHook(World world, EntityPlayer owner) {
        super(world);
        this.owner = owner;
        setLocation(owner.locX, owner.locY, owner.locZ, owner.yaw, owner.pitch);
    }
}
